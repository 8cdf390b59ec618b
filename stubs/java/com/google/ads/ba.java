// Stand-in for the ad SDK class com.google.ads.ba (not served by any repository); only what bb.java uses:
// the lock object e_2 and the two calls bb makes.
package com.google.ads;

final class ba {
    final Object e_2 = new Object();

    final void a(final ax a, final d b) {
    }

    final void d() {
    }
}
