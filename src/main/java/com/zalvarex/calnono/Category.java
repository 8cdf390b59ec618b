/*
 * Category with a fixed integer id and a settable name. Equality and hash use only the id, so two
 * instances with id 7 are equal even when their names differ. CategoryCache creates instances
 * through the package-private constructor.
 */
package com.zalvarex.calnono;

public final class Category
{

    private String name;

    private int id;

    Category(int id)
    {
        this.id = id;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final int getId()
    {
        return id;
    }

    @Override
    public final boolean equals(Object o)
    {
        return (o != null && (o instanceof Category) && ((Category) o).id == this.id);
    }

    @Override
    public final int hashCode()
    {
        return Integer.valueOf(id).hashCode();
    }
}
