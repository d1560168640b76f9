// Stand-in for the ad network adapter class that keys the banner's style extras.
package com.google.a.a.a;

public final class a {
}
