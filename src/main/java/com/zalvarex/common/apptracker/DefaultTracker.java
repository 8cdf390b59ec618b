/*
 * Concrete tracker that AppTracker builds, since AppTracker itself is abstract.
 */
package com.zalvarex.common.apptracker;

final class DefaultTracker extends AppTracker {

}
