package com.zalvarex.calnono;

import com.zalvarex.calnono.utils.CalnonoLogger;

/**
 * Mutable profile; each accessor locks the instance on its own.
 */
public final class UserProfile
{

    private String name;
    private String surname;
    private String company;
    private String position;
    private String description;
    private String url;
    private int group;

    /**
     * Indicate if the current object is equal to another object. The result is <code>true</code> if and only if the
     * argument is not {@code null} and is a UserProfile object that has the same hash code as this object.
     *
     * @param object The object to compare this UserProfile against
     * @return {@code true} if the given object represents a UserProfile equivalent to this UserProfile, {@code false} otherwise
     */
    @Override
    public final boolean equals(final Object object)
    {
        return (object != null && (object instanceof UserProfile) && ((UserProfile) object).hashCode() == hashCode());
    }

    @Override
    public final int hashCode()
    {
        // Null fields count as 0 and group is added as is. A profile loaded with no stored group
        // (-1) therefore hashes differently from a new one (group 0).
        int hash = 18;
        hash = 31 * hash + (getName() == null ? 0 : getName().hashCode());
        hash = 31 * hash + (getSurname() == null ? 0 : getSurname().hashCode());
        hash = 31 * hash + (getCompany() == null ? 0 : getCompany().hashCode());
        hash = 31 * hash + (getPosition() == null ? 0 : getPosition().hashCode());
        hash = 31 * hash + (getUrl() == null ? 0 : getUrl().hashCode());
        hash = 31 * hash + (getDescription() == null ? 0 : getDescription().hashCode());
        hash = 31 * hash + getGroup();
        // Logs on every call; each equals computes two hashes and so logs twice.
        CalnonoLogger.logInfo("Hash=" + hash);
        return hash;
    }

    public final synchronized String getName()
    {
        return name;
    }

    public final synchronized void setName(String name)
    {
        this.name = name;
    }

    public final synchronized String getSurname()
    {
        return surname;
    }

    public final synchronized void setSurname(String surname)
    {
        this.surname = surname;
    }

    public final synchronized String getCompany()
    {
        return company;
    }

    public final synchronized void setCompany(String company)
    {
        this.company = company;
    }

    public final synchronized String getPosition()
    {
        return position;
    }

    public final synchronized void setPosition(String position)
    {
        this.position = position;
    }

    public final synchronized String getUrl()
    {
        return url;
    }

    public final synchronized void setUrl(String url)
    {
        this.url = url;
    }

    public final synchronized String getDescription()
    {
        return description;
    }

    public final synchronized void setDescription(String description)
    {
        this.description = description;
    }

    public final synchronized int getGroup()
    {
        return group;
    }

    public final synchronized void setGroup(int group)
    {
        this.group = group;
    }
}
