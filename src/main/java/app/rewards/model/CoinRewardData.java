/*
 * Data model of the reward settings. CoinRewardConfig nests the invite bonus, single credit
 * amounts for rating and reward videos, a list of share tasks, and the lucky-spin setup with its
 * two reward lists, its priced product and its free cost. Every class here only holds values and
 * exposes getters.
 */
package app.rewards.model;

import com.UnProguard;

import java.util.List;

/** The reward settings the backend sends at login: coins for inviting, rating, videos, shares and the lucky spin. */
public class CoinRewardData implements UnProguard {
    /**
     * Getters only; nothing in these classes changes a field after it is filled.
     */
    public static class CoinRewardConfig implements UnProguard {
        private Invite invite;
        private Credit rating;
        private Credit reward_video;
        /**
         * One Credit per share task; it has no default, so it stays null until it is set.
         */
        private List<Credit> share_tasks;
        private LuckySpinConfig lucky_spin;
        /** The product types the store offers (e.g. "views" switches the views tab on). */
        private List<String> product_switch;

        public Invite getInvite() {
            return invite;
        }

        public Credit getRating() {
            return rating;
        }

        public Credit getReward_video() {
            return reward_video;
        }

        public List<Credit> getShare_tasks() {
            return share_tasks;
        }

        public LuckySpinConfig getLucky_spin() {
            return lucky_spin;
        }

        public List<String> getProduct_switch() {
            return product_switch;
        }
    }

    public static class Invite implements UnProguard {
        private int invited_credit;

        public int getInvited_credit() {
            return invited_credit;
        }
    }

    public static class Credit implements UnProguard {
        private int credit;

        public int getCredit() {
            return credit;
        }
    }

    public static class LuckySpinConfig implements UnProguard {
        private List<Rewards> rewards;
        private List<Rewards> free_rewards;
        private LuckySpinProduct product;
        /**
         * A primitive int, so a missing value reads as 0.
         */
        private int free_cost;

        public List<Rewards> getRewards() {
            return rewards;
        }

        public List<Rewards> getFree_rewards() {
            return free_rewards;
        }

        public LuckySpinProduct getProduct() {
            return product;
        }

        public int getFree_cost() {
            return free_cost;
        }
    }

    public static class LuckySpinProduct implements UnProguard {
        /**
         * Held as Number rather than int, so a fractional price keeps its value; a caller picks
         * intValue or doubleValue.
         */
        private Number price;
        private String product_id;
        private String sku;

        public Number getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSku() {
            return sku;
        }
    }

    public static class Rewards implements UnProguard {
        /**
         * A primitive int, so a reward with no amount reads as 0.
         */
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
