package com.mivorio.dev660614.app728090;

import android.content.Context;

/**
 * Source of class names. Implementations receive a Context to look them up.
 */
public interface ClassNamesProvider
{
	/**
	 *  Gets the list of class names.
	 *
	 * @return The array of class names.
     */
	String[] getClassNamesArray(Context context);
}
