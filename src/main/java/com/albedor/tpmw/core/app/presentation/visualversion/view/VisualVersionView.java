/*
 * Text view that shows whatever string a presenter from PresenterFactory pushes to it while the
 * view is attached to a window. Attaching creates and subscribes a fresh presenter; detaching
 * detaches and drops it, so no presenter holds the view after it leaves the window.
 */
package com.albedor.tpmw.core.app.presentation.visualversion.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albedor.tpmw.core.app.presentation.text.BasePresenter;
import com.albedor.tpmw.core.app.presentation.text.StringConsumer;
import com.albedor.tpmw.core.app.presentation.text.factory.PresenterFactory;

public class VisualVersionView extends AppCompatTextView {
    private BasePresenter subscription;

    public VisualVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.detach();
            subscription = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any earlier presenter first, so a repeated attach never leaves two presenters
        // writing to the view.
        unsubscribe();

        subscription = PresenterFactory.createPresenter();
        subscription.attach(new TextListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unsubscribe();
    }

    private class TextListener implements StringConsumer {
        @Override
        public void accept(String text) {
            VisualVersionView.this.setText(text);
        }
    }
}
