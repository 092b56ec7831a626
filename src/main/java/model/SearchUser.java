package model;

import com.UnProguard;

/** One entry of Instagram's search answer. */
public class SearchUser implements UnProguard {
    private SearchUserInfo user;

    public SearchUserInfo getUser() { return user; }
    public void setUser(SearchUserInfo user) { this.user = user; }
}
