/*
 * Holds the app details that AboutActivity shows, set once in the constructor and read only
 * through getters, since it has no setters.
 */
package com.example.item;

public class ItemAbout
{
    private String appName, appDesc, appVersion, author, contact, email, website, privacy;

    /**
     * All nine parameters are Strings, so two swapped arguments still compile; the order is name,
     * logo, description, version, author, contact, email, website, privacy.
     */
    public ItemAbout(String appName, String appLogo, String appDesc, String appVersion, String author,
                     String contact, String email, String website, String privacy)
    {
        this.appName = appName;
        this.appDesc = appDesc;
        this.appVersion = appVersion;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getAppDesc()
    {
        return appDesc;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public String getAuthor()
    {
        return author;
    }

    public String getContact()
    {
        return contact;
    }

    public String getEmail()
    {
        return email;
    }

    public String getWebsite()
    {
        return website;
    }

    /**
     * Privacy is not among the lines that AboutActivity joins.
     */
    public String getPrivacy()
    {
        return privacy;
    }
}
