/*
 * Marks a class-name provider as supplying the names of activity classes.
 */
package com.mivorio.dev660614.app728090;

public interface ActivityClassNamesProvider extends ClassNamesProvider
{
}
