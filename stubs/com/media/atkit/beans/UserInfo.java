// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** The player: id, login token and the flag the cloud was given with them. */
public class UserInfo {
    public String userId;
    public String userToken;
    public int flag;
}
