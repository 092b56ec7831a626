/*
 * Shows a scrolling list of fixed hashtag sets, one row per string, where each row's copy icon
 * puts that row's text on the clipboard. A separate tappable area asks StoreIntents for an intent
 * for a fixed package id and launches it when one comes back. The fragment supplies its layout id,
 * and initView wires the RecyclerView to FlagAdapter over the constant list and attaches that
 * click handler. FlagAdapter builds only TagHolder views from one item layout and passes each
 * position's string to TagHolder.bind, which sets the text and a listener that captures that
 * string. Data moves one way, from the immutable list to the rows, and nothing is written back to
 * it.
 */
package com.rentavo.follower.real.flage

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.StoreIntents
import utils.ClipboardUtils
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.MainSuperFragment
import kotlinx.android.synthetic.main.flagfragment_item.view.*
import kotlinx.android.synthetic.main.guise_flag_fragment.*

class FlagFragment : MainSuperFragment() {

    // Each of the 40 strings is one row, shown and copied whole: its tags are separated by single
    // spaces inside one string, not split into separate items. List order is screen order, because
    // the adapter indexes this list directly by adapter position. Because the list is a val built
    // with listOf, it cannot change after construction, so the adapter never needs a change
    // notification. To add or reorder a row, edit this list; no other code depends on the number
    // of rows.
    val list = listOf(
        "#nofilter #f4f #bestoftheday #lol #party #life #hair #sunset #vscocam #music #pretty #TFLers #photo #follow4follow #l4l #followforfollow #style #sky #vsco #fitness #sun #cool #girls #dog #amazing #beauty #beach #prilaga #swag",
        "#friends #beautiful #me #art #instadaily #photooftheday #fashion #followme #love #repost #food #like4like #fun #follow #instalike #nature #happy #tbt #summer #selfie #family #likeforlike #girl #instagood #prilaga #tagsforlikes #cute #picoftheday #smile",
        "#workout #box #gametime #soccer #sports #fitness #fan #sport #fit #training #hockey #prilaga #instasports #crowd #games #instasport #fun #winning #throw #win #ball #basketball #excercise #futball #active #fans #game #pass #football",
        "#eyesmakeup #facemodel #eyelashes #lashart #beautiful #volumelashes #instamakeup #newface #lashesfordays #lashextensions #lashlove #eyebrow #lashmaker #lookatthatface #lashpro #eyelash #lash #instaface #lashartist #prettyface #lashstylist #lashsuplies #lashes #eyelashextensions #facelook #lashlife #visage #lashaddict #eyesshadow #prilaga",
        "#so #shoutouter #love #f4f #prilaga #followback #instagood #ilovemyfollowers #follow #shout #soback #me #followforfollow #shoutout #shoutouts #out #s4s #shoutoutforshoutout #shoutout4shoutout #photooftheday #sobackteam #so4so #followhim #followme #nice #shout_out #followall #TFLers #followher",
        "#l4l #follows #like4tags #shoutouts #comment #c4c #f4f #pleasefollow #pleasecomment #photooftheday #follow #instagood #comments #fslcalways #likes #teamfslcback #prilaga #love #fslcback #followback #s4s #pleaselike #shoutout #shoutoutback #fslc #likeback #commentback #pleaseshoutout #followshoutoutlikecomment",
        "#likeback #instalike #l4l #like4like #likealways #likes4like #likesforlikes #like4likes #liker #likes4likes #likeme #likesreturned #nice #likeforlike #likesforspam #likes #instalikes #likebackteam #prilaga #likesforfollow #likeallmypics #like4follow #love #liketeam #likeall #liking #likebackalways #likesforlike #liked",
        "#tumblrboys #tumblrgirls #love #tumblrposts #tumblrstuff #tumblrpictures #tumblrboy #tumblrphotos #instagood #perfect #beautiful #tumblrquotes #tumblrquote #tumblrphoto #tumblrfunny #tumblrthings #fun #blog #likes #prilaga #tumblrlove #tumblrpics #tumblrgram #instatumblr #tumblrlife #tumblrpicture #tumblrgirl #tumblrpost #tumblrpic #tumblr",
        "#vlogbrothers #vlogsquad #makingvideos #vines #vine #viners #likes #vlogchanel #styleblogger #vlogingcamera #comedyvine #vlog #comedyvideos #youtube #youtubechannel #bloglife #beautyvlogger #subscribetomychannel #bloggerswanted #followback #vinevideo #vloggerlifestyle #prilaga #youtubevideo #newchannel #subscribe #fashionvlogger #foodvideo #editingvideo",
        "#businessathome #work #free #nlinternational #clearskin #nl #energysmart #dreamteam #nutrition #buildcareer #feelingood #money #nl_int #nlstar #tasty #moneymaking #fit #nlaforher #amazingproduct #healthy #beauty #formum #amazingproducts #team #family #sport #energysmartdiet #prilaga #energypro #joinmyteam",
        "#smile #puppy #instagood #dog #instadog #hound #animal #pet #instapuppy #doglover #photooftheday #dogstagram #nice #lovedogs #adorable #prilaga #petsagram #lovepuppies #pup #eyes #animals #dogoftheday #dogs_of_instagram #instagramdogs #ilovemydog #dogsitting #pets #cute #petstagram",
        "#swimming #reeftank #swim #tropicalfish #fisheye #freshwater #sea #ocean #aquarium #photooftheday #watertank #coral #fishporn #blue #tropical #water #beautiful #prilaga #river #instagood #diving #feed #colorful #instafish #fish #fishtank #fishing #reef #aquaria",
        "#featheredfriends #birdlover #flight #birds #birdy #fly #birdsofinstagram #birdman #amazing #birdie #feathered #birdwatching #bird #birdstagram #colorful #beak #feathers #birdgang #birdhouse #birdland #instabirds #beautiful #exoticbird #instabird #feather #feather_perfection #birdcage #prilaga #wing #wings",
        "#cats #petsagram #catstagram #furry #instacat #instagramcats #nice #sleeping #lovekittens #prilaga #kitten #catlover #photooftheday #adorable #catsagram #catoftheday #instagood #petstagram #ilovemycat #pets #cat #kitty #kittens #catsofinstagram #animal #pet #fun #lovecats #smile #animals",
        "#instatag #pet #bug #pets #nice #fish #dogs #animallovers #animales #cats #petsagram #birds #animal #petstagram #dog #nature #insect #photooftheday #bird #prilaga #animals #pets_of_instagram #smile #animallover #love #instagood #horse #petsofinstagram #cute #cat",
        "#prilaga #summer #vitamin #blueberries #farmtobar #blueberry #vitamins #tasty #yummi #picking #smoothie #berry #vitaminc #springday #raspberry #icecream #pietime #strawberries #blackberry #sweets #eatinghealthy #smoothietime #pickingtime #berries #berrypicking #berrycake #garden #organic #farm #strawberry",
        "#ilovepizza #pizzalovers #instafood #italianfoodbloggers #pizzeria #pizzanight #pizzalove #foodpic #pizzas #pizzaitaliana #mozzarella #pizzagram #pizzaparty #pizzaexpress #prilaga #italianfood #impasto #pizzapizza #pizzatime #foodblogger #fornoalegna #foodoftheday #pizzaporn #pizzalover #yummy #pomodoro #pizzafreak #pizza #foods #foodblog",
        "#tryit #drinks #bestenergydrink #caffeine #energydrinks #drink #energydrinkjunkie #energy #delicious #preworkout #instalike #fun #instafood #monsterenergy #energydrink #prilaga #energycollection #energydrinkaddiction #energydrinktime #energetic #energydrinkaddict #energydrinklove #goodenergy #healthyenergydrink #happy #lifestyle #energyboost #drinkup #nomnomnom #energydrinkneeded",
        "#chocolovers #prilaga #instachocolate #yummy #chocolateheaven #chocolab #chocolover #chocolat #dessertsgram #cocoa #chocolove #sweet #chocolatelover #sweetfood #dessertstory #instachoco #photooftheday #choco #chocolateporn #chocolatte #chocolade #dessertlover #tasty #chocolateaddict #chocolates #dessertoftheday #chocolatelove #sweettooth #delicious #chocolate",
        "#cafe #teaholic #hot #england #teagram #drinks #healthy #tealover #prilaga #photooftheday #tealovers #teacup #ilovetea #tasty #teaoftheday #tea #drink #tealove #instadrink #teastagram #teaaddict #sweet #tealife #instatea #love #drinkporn #yummy #mug #teatime #yumyum",
        "#flowerstagram #spring #bloom #summer #instablooms #flowerporn #plants #flowersofinstagram #insta_pick_blossom #amazing #nature #picoftheday #floweroftheday #petal #flowermagic #prilaga #beautiful #flowerslovers #love #blooms #flower #blossom #flowerstyles_gf #floral #florals #flowers #photooftheday #petals #botanical",
        "#picoftheday #view #amazing #landscape #bestoftoday #cold #beauty #flow #naturelover #riverwalk #air #fresh #boat #water #nature #blue #instagood #river #natureshot #ford #instanature #aqua #rivers #walk #beautiful #photooftheday #fun #prilaga #fast #riverside",
        "#twilight #green #blue #tagsforlikes #love #sunset #dusk #mothernature #flowers #skylovers #red #cloudporn #beach #nature #day #TFLers #clouds #photooftheday #sky #beauty #prilaga #tree #sunrise #weather #light #sun #night #summer #beautiful #pretty",
        "#summer #lake #pretty #fun #nature #seashore #sand #photooftheday #coast #horizon #instasummer #view #sky #sun #sea #wave #ocean #yellow #water #prilaga #instabeach #waves #waterfoam #beach #reflection #blue #instagood #memories #shore #seaside",
        "#cloudlife #skypainters #skylovers #sunset_pics #cloudlovers #instaclouds #cloud_skye #skyporn #clouds_of_our_world #skystyles_gf #cloudyday #sundown #cloud #sunlight #cloudchaser #cloudscape #prilaga #bright #beautiful #sunspotters #cloudstagram #morning #sky #sunsetporn #iskygram #instacloud #skyline #dayshots #sunset_madness #cloudysky",
        "#mysister #proudsister #bestoftheday #photooftheday #familyphotos #familypic #sisterforever #sister #sweet #happy #sis #loveher #sisterforlife #beautiful #siblings #best #myfamily #family #sistertime #lovemysister #love #lovemysis #girls #instalike #sisterlove #sisterhood #sisters #instagood #prilaga #sibling",
        "#familytrip #grangpa #parents #aunt #familydinner #familynight #familyfun #cousins #bro #nephew #familylove #relatives #sis #familybonding #prilaga #uncle #familyguy #cousin #niece #familyday #familyisforever #grandparents #familyvacation #familyovereverything #siblings #parent #familyfirst #familyphoto #family1st #familyforever",
        "#fatherslove #bestdad #daddy #familytime #fatherhood #fatherdaughter #tats #myfather #fathersday #mydad #dad #dadlife #fatherlife #bestfather #fatheranddaughter #lovemyfam #fatherson #fathersontime #prilaga #parentlife #father #fathers #fatherandson #superdaddy #bestdaddy #parenthood #love #proudfather #fatherdaughtertime #tatlife",
        "#parenthood #myfather #familytime #fatherdaughtertime #mydad #fatherslove #fatherlife #fatheranddaughter #bestdaddy #daddy #fathersontime #dadlife #fathers #tatlife #fatherdaughter #tats #dad #superdaddy #parentlife #bestdad #proudfather #love #prilaga #father #fatherhood #fathersday #fatherson #bestfather #lovemyfam #fatherandson",
        "#happy #firstword #instababy #instacute #fatherdaudhter #handsome #play #games #photooftheday #kidsfashion #nice #family #fathersday #game #fashionkids #walk #prilaga #motherdaughter #mothersday #motherson #little #baby #babiesofinstagram #fatherson #happytime #smile #mother #familytime #fun #babystyle",
        "#design #gemstones #crystals #jewelry #jewelery #style #gem #fashionjewelry #trendy #jewellery #beautiful #gemstone #blingbling #stones #jewels #jewelrygram #jewelryaddict #necklace #instajewelry #gems #silver #stone #golden #ootd #bling #accessories #prilaga #crystal #love #gold",
        "#hijabmuslim #hijabistyle #modestclothing #hijaboftheday #hijab #fashionhijabis #hijabdaily #hidjabindonesia #modesty #hidjabstore #instamoda #moda #hijablife #hijabspiration #hotd #hijabswag #hijabfashion #fashionmodesty #hijabcandy #hijabmodesty #thehijabstyle #fashion #hijabstyle #hijabers #prilaga #muslimah #jualhijab #hijablove #hidjabootd #hijabilookbook",
        "#fashion #shoeswag #cool #shoeslover #prilaga #iloveheels #shoesporn #platforms #shoe #shoeslovers #instaheels #fashionshoes #loveheels #shoes #shoesoftheday #shoestagram #brand #platform #heelsmurah #shoeselfie #shoesph #style #highheelsmurah #heels #highheels #heelsaddict #shoesaddict #platformmurah #beauty #highheelshoes",
        "#me #fashionlover #model #styleoftheday #fashionshow #hair #pretty #outfit #fashionweek #girls #girl #instagood #love #fashionblogger #photooftheday #style #styleblog #nails #prilaga #fashiondesigner #cute #fashionpost #pink #beautiful #beauty #swag #eyes #stylish #design #fashion",
        "#autumn #holiday #halloweenfun #night #smile #halloweenie #fun #funtimes #prilaga #cool #halloweenparty #bestoftheday #vampire #halloweencostume #halloweentime #friends #instagood #halloweennight #nighttime #presents #instaparty #happytime #funtime #fall #haunted #music #hauntedhouse #nightparty #halloween2016 #halloweenmakeup",
        "#pumpkins #jackolantern #costume #halloween #ghost #friend #halloweenhorrornights #candy #oct #trickortreat #halloweennails #horror #party #pumpkin #spooky #scary #creepy #celebrate #31 #trick #orange #prilaga #boo #fall #treat #pumpkinpatch #scared #october #holiday",
        "#prilaga #multicolored #colores #white #rainbow #rainbowcolors #red #colorful #indigo #instacolorful #bright #dark #orange #instacolor #colorworld #colors #violet #colour #instagood #colorgram #beautiful #color #yellow #roygbiv #light #vibrant #blue #green #multicolor #black",
        "#illusration #paint #artist #sketchbook #painter #drawn #draw #artstagram #artistic_share #paintings #galleryart #beautiful #painting #creative #sketch_daily #disegno #artwork #instaart #color #drawing #sketch #artlovers #painted #art_we_inspire #illustrator #prilaga #drawings #art #paintmixing",
        "#natgeoru #travellife #beautifuldestinations #instatravel #funtime #fantastic #fantasticview #wanderlust #thebestshooter #thebest #photos #nomad #photowall #worldplaces #amazingtrips #worlderlust #nature_perfection #wishlist #world #bestvacations #naturephotography #holiday #exploringtheglobe #photograph #wonderfulplaces #mustsee #nationalgeographic #yestc #prilaga #worldwide",
        "#instalife #gf #beauty #colore #outsideisfree #photo #touris #wanderlust #vacation2016 #instatrip #vacationtime #travels #goodday #love #travelblog #instalive #culturalheritage #finditliveit #tagsta_travel #traveltheworld #travelphotography #hot #wearefromearth #prilaga #ilove #vacations #vacation2017 #tourists #sun #mytravelgram"
    )

    // The layout returned here must contain the views named recyclerView and moreTagLinear.
    // initView reaches them through the synthetic import for guise_flag_fragment, and those
    // accessors look the views up in the fragment's view.
    override fun getLayoutId(): Int {
        return R.layout.guise_flag_fragment
    }

    // This must run only after the fragment's view exists, because the synthetic accessors look
    // views up through that view. If it runs before the view is created, the lookup yields nothing
    // and the first access fails.
    override fun initView() {
        // The no-orientation constructor gives a vertical list, so the rows stack top to bottom.
        // Without a layout manager, RecyclerView lays out no children, and none of the rows would
        // appear.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the same list reference the fragment holds. Its getItemCount and
        // onBindViewHolder read the rows straight from that list, so there is no copy to keep in
        // sync.
        recyclerView.adapter = FlagAdapter(list)
        // The listener calls requireActivity when the tap happens, not when it is set up, so the
        // activity in use is the one attached at tap time. requireActivity throws if the fragment
        // is detached at that moment.
        moreTagLinear.setOnClickListener {
            // getIntent may return null for the given package id. The null check below means
            // launch never receives null, and on null the tap does nothing.
            val intent = StoreIntents.getIntent(requireActivity(), "com.instagram.android")
            // getIntent is given the fixed package id passed above, so every tap makes the same
            // request. Only the null case changes the outcome: with a non-null intent, the tap
            // launches it.
            if (intent != null) {
                // launch receives the same activity that built the intent, so both calls work
                // against one context.
                StoreIntents.launch(requireActivity(), intent)
            }
        }
    }

    // Errors reported through this override are dropped: there is no message, retry or state
    // change. Nothing on this screen shows a network failure.
    override fun netWorkError(error: String, cancelable: Boolean) {
    }

    // Serves a single view type, so every row is a TagHolder built from flagfragment_item. The
    // declared holder type is the generic RecyclerView.ViewHolder, so onBindViewHolder must cast
    // to reach bind.
    class FlagAdapter constructor(private val list: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The cast works only because onCreateViewHolder returns nothing but TagHolder. If a
         * second view type or holder class is added, this line throws ClassCastException for it.
         * The position comes from RecyclerView and falls within 0 until getItemCount, so the list
         * index is in range.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as TagHolder).bind(list[position])
        }

        /**
         * The row count equals the list size, 40 for the list in FlagFragment. An empty list gives
         * zero rows, and then onBindViewHolder is never called.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * viewType is ignored because there is only one row layout. Every row, whatever its
         * position, is inflated from flagfragment_item.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Passing parent while attachToRoot is false lets the inflated root take layout params
            // from the RecyclerView without being added to it. RecyclerView attaches the view
            // itself, and attaching it here too would make it fail.
            val itemView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.flagfragment_item, parent, false)
            // The holder keeps no row data at creation; the text and click target are set later by
            // bind, once for each position shown.
            return TagHolder(itemView)
        }

        /**
         * Holds only the row view; the row's string lives in the listener closure that bind
         * creates. A recycled holder therefore carries no state from an earlier row except what
         * the next bind overwrites.
         */
        class TagHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {


            /**
             * Runs on every bind, including when a recycled holder is reused for a new position.
             * Both the text and the listener are set on each call, so no part of the row keeps an
             * older position's value.
             */
            fun bind(str: String) {
                // The full string, with every tag and the spaces between them, goes into one text
                // view; nothing is split or trimmed.
                itemView.tagTv.text = str
                // setOnClickListener replaces any earlier listener on this icon. For example, a
                // holder first bound to position 0 and then reused for position 5 copies list[5]
                // on tap, not list[0]. Without a new listener on each bind, a reused holder would
                // copy the stale string.
                itemView.copyIv.setOnClickListener {
                    // Passes the exact row string unchanged, plus the text of the copy_code_hint
                    // resource, using the row view's context. A tap on row 2 copies that row's
                    // whole set of tags as a single value.
                    ClipboardUtils.copyToClipboard(
                        itemView.context,
                        str,
                        itemView.context.getString(R.string.copy_code_hint)
                    )
                }
            }
        }
    }

}
