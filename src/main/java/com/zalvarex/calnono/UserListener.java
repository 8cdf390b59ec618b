package com.zalvarex.calnono;

public interface UserListener
{
    public void onLoginStateChanged(boolean isLoggedIn);

    public void onProfileChanged(UserProfile profile);
}
