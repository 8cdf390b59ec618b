/*
 * Callback receiving an untyped result; InterestManager passes itself as that result.
 */
package com.zalvarex.calnono;

public interface ResultListener
{
    public void onResult(Object result);
}
