/*
 * Holds the search answer's users list with a plain getter and setter. Nothing initializes the
 * list, so it stays null until set.
 */
package model;

import com.UnProguard;

import java.util.List;

/** Instagram's user search answer: {"users": [{"user": {...}}]}. */
public class SearchData implements UnProguard {
    private List<SearchUser> users;

    public List<SearchUser> getUsers() { return users; }
    public void setUsers(List<SearchUser> users) { this.users = users; }
}
