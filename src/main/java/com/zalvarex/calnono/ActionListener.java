/*
 * Callback that receives one untyped command; each implementer decides how to read it.
 */
package com.zalvarex.calnono;

public interface ActionListener
{
    public void onAction(Object command);
}
