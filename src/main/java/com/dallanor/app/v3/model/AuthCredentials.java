/*
 * Holds a username and password given to the constructor; the class has getters and no setters.
 */
package com.dallanor.app.v3.model;

public class AuthCredentials
{
    private String mPassword;
    private String mUsername;

    public AuthCredentials(String username, String password)
    {
        mPassword = password;
        mUsername = username;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public String getUsername()
    {
        return mUsername;
    }
}
