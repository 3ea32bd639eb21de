package com.albedor.scd.app.core.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueItem;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueSection;
import com.albedor.tpmw.core.app.presentation.keyvalues.ViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List of key value elements.
 */
public class KeyValueList
{
	private final List<KeyValueElement> items;

	public KeyValueList()
	{
		items = new ArrayList<>();
	}

	/**
	 * Appends the other list's elements to this list and returns this same instance, not a copy.
	 */
	public KeyValueList merge( KeyValueList toMerge )
	{
		items.addAll( toMerge.items );
		return this;
	}

	/**
	 * Removes a leading ViewItem, if there is one, from the list.
	 *
	 * @return List of KeyValueElement that can be displayed within the list.
	 */
	public List<KeyValueElement> visibleItems()
	{
		// This removes the element from the backing list itself, so every call drops another
		// leading ViewItem if one is now first.
		if( !items.isEmpty() && items.get( 0 ) instanceof ViewItem )
		{
			items.remove( items.get( 0 ) );
		}

		return items;
	}

	/**
	 * The given list becomes the backing list without copying, so later changes to either one show
	 * in both.
	 */
	KeyValueList( List<KeyValueElement> elements )
	{
		this.items = elements;
	}

	/**
	 * List builder.
	 */
	public static class Builder
	{
		private final Context context;
		private final List<KeyValueItem> fields = new ArrayList<>();
		private KeyValueSection total;

		public Builder( Context context )
		{
			this.context = context;
		}

		public Builder addField( @StringRes int title, String text )
		{
			// Null or empty values are dropped, so no row appears with a blank value.
			if( text != null && !text.isEmpty() )
			{
				fields.add( KeyValueItem.legacyHorizontalItem().setKeyText( context.getString( title ) ).setValueText( text ).build() );
			}
			return this;
		}

		public Builder setTotal( @StringRes int title, int total )
		{
			this.total = KeyValueSection.defaultSection().setColoredTitle( context.getString( title ), total ).build();
			return this;
		}

		public KeyValueList build()
		{
			List<KeyValueElement> elements = new ArrayList<>();

			if( fields.isEmpty() )
			{
				// without fields the list stays empty, even if a total was set
				return new KeyValueList( elements );
			}

			// The total section always comes first, ahead of all fields.
			if( total != null )
			{
				elements.add( total );
			}

			elements.addAll( fields );

			return new KeyValueList( elements );
		}
	}
}
