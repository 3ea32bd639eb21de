/*
 * Gives typed access to the views of a transaction details layout: section headers, amount, card
 * and merchant views, a status text, eight horizontal and two vertical key-value rows, a footer
 * text, a barrier and a guideline. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type, so the binding produced for
 * the layout must be a subclass of it. The constructor stores each view once in a final field.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.widget.SectionTextView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.VerticalKeyValueView;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsAmountView;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsCardView;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsMerchantView;
import com.swisscard.prod.R;

public abstract class TransactionDetailsBinding extends ViewDataBinding {
	@NonNull
	public final com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsAmountView amountView;
	@NonNull
	public final Barrier barrier;
	@NonNull
	public final SectionTextView secondarySection;
	@NonNull
	public final HorizontalKeyValueView firstKeyValue;
	@NonNull
	public final TpmwTransactionDetailsCardView cardView;
	@NonNull
	public final HorizontalKeyValueView secondKeyValue;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final HorizontalKeyValueView thirdKeyValue;
	@NonNull
	public final VerticalKeyValueView verticalKeyValue;
	@NonNull
	public final SectionTextView sectionTitle;
	@NonNull
	public final TpmwTransactionDetailsMerchantView merchantView;
	@NonNull
	public final VerticalKeyValueView verticalKeyValueTwo;
	@NonNull
	public final HorizontalKeyValueView fourthKeyValue;
	@NonNull
	public final HorizontalKeyValueView fifthKeyValue;
	@NonNull
	public final HorizontalKeyValueView sixthKeyValue;
	@NonNull
	public final HorizontalKeyValueView seventhKeyValue;
	@NonNull
	public final TextView footerText;
	@NonNull
	public final HorizontalKeyValueView eighthKeyValue;
	@NonNull
	public final Guideline guideline;

	/**
	 * Uses the default binding component from DataBindingUtil, so callers need not supply one.
	 */
	public static TransactionDetailsBinding inflate(LayoutInflater inflater, ViewGroup container,
			boolean attachToParent) {
		return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TransactionDetailsBinding inflate(LayoutInflater inflater, ViewGroup container,
			boolean attachToParent, Object component) {
		// Inflates R.layout.layout_transaction_details into the container, attaching it only when
		// attachToParent is true, and casts the binding produced for that layout.
		return (TransactionDetailsBinding)inflateInternal(inflater, R.layout.layout_transaction_details, container,
				attachToParent, component);
	}

	/**
	 * The parameter list starts with headerSection, whose field is declared at the end of the
	 * class, and then follows the field order. Views of the same type, such as the eight
	 * HorizontalKeyValueView rows, are told apart only by position.
	 */
	protected TransactionDetailsBinding(Object component, View root, int fieldCount, SectionTextView headerSection,
			TpmwTransactionDetailsAmountView amountView, Barrier barrier,
			SectionTextView secondarySection, HorizontalKeyValueView firstKeyValue,
			TpmwTransactionDetailsCardView cardView, HorizontalKeyValueView secondKeyValue,
			TextView statusText, HorizontalKeyValueView thirdKeyValue,
			VerticalKeyValueView verticalKeyValue, SectionTextView sectionTitle,
			TpmwTransactionDetailsMerchantView merchantView, VerticalKeyValueView verticalKeyValueTwo,
			HorizontalKeyValueView fourthKeyValue, HorizontalKeyValueView fifthKeyValue,
			HorizontalKeyValueView sixthKeyValue, HorizontalKeyValueView seventhKeyValue,
			TextView footerText, HorizontalKeyValueView eighthKeyValue, Guideline guideline) {
		// fieldCount is handed on unchanged as the number of observed local fields for the base
		// class.
		super(component, root, fieldCount);
		this.headerSection = headerSection;
		this.amountView = amountView;
		this.barrier = barrier;
		this.secondarySection = secondarySection;
		this.firstKeyValue = firstKeyValue;
		this.cardView = cardView;
		this.secondKeyValue = secondKeyValue;
		this.statusText = statusText;
		this.thirdKeyValue = thirdKeyValue;
		this.verticalKeyValue = verticalKeyValue;
		this.sectionTitle = sectionTitle;
		this.merchantView = merchantView;
		this.verticalKeyValueTwo = verticalKeyValueTwo;
		this.fourthKeyValue = fourthKeyValue;
		this.fifthKeyValue = fifthKeyValue;
		this.sixthKeyValue = sixthKeyValue;
		this.seventhKeyValue = seventhKeyValue;
		this.footerText = footerText;
		this.eighthKeyValue = eighthKeyValue;
		this.guideline = guideline;
	}

	/**
	 * Assigned first in the constructor even though it is declared last. A final field only needs
	 * one assignment before the constructor ends, so its placement in the class does not matter.
	 */
	@NonNull
	public final SectionTextView headerSection;
}
