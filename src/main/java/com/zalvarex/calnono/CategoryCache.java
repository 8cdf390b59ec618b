/*
 * Hands out one shared Category per id for as long as some caller still holds it, using weak
 * references in a SparseArray. Once the Category has been collected, a new unnamed one takes its
 * place. Entries are never removed.
 */
package com.zalvarex.calnono;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

public final class CategoryCache
{

    private static SparseArray categoryCache = new SparseArray();

    public static synchronized Category getCategory(int id)
    {
        final WeakReference categoryRef = (WeakReference) categoryCache.get(id);
        Category category = (categoryRef != null) ? (Category) categoryRef.get() : null;
        if (category == null)
        {
            category = new Category(id);
            categoryCache.put(id, new WeakReference(category));
        }
        return category;
    }
}
