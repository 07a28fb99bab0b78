// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** The network configuration the cloud reports for this client. */
public class IpConf {
}
