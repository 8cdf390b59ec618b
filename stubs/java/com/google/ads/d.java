// Stand-in for the ad SDK class com.google.ads.d (not served by any repository); only what bb.java uses.
package com.google.ads;

final class d {
}
