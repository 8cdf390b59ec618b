/*
 * Receives UserManager's login-state and profile changes, held weakly by it.
 */
package com.zalvarex.calnono;

public interface UserListener
{
    public void onLoginStateChanged(boolean loggingIn);

    public void onProfileChanged(UserProfile profile);
}
