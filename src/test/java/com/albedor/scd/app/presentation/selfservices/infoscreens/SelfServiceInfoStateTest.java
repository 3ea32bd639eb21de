package com.albedor.scd.app.presentation.selfservices.infoscreens;

import android.app.Application;
import android.os.Parcel;

import com.albedor.scd.app.presentation.selfservices.infoscreens.model.CardInfoModel;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoScreenAction;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The info screen a card without the chosen self service opens: each service has its state, which reaches
 * the screen through the intent with its card and offers to call support or close; other services have none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfServiceInfoStateTest {

    @Test
    public void eachCardServiceHasItsStateThatTravelsWithItsCard() {
        CardInfoModel card = new CardInfoModel("Gold card", "VISA •••• 4242", R.string.scd_selfService_cardTypeView_titleLabel_text);
        for (String service : new String[] {"CARD_REPLACEMENT", "PIN_MAIL", "SHOW_PIN", "CARD_MANAGEMENT"}) {
            SelfServiceInfoState state = SelfServiceInfoState.create(service, card);
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(state, 0);
            parcel.setDataPosition(0);
            SelfServiceInfoState shown = parcel.readParcelable(SelfServiceInfoState.class.getClassLoader());
            parcel.recycle();

            assertEquals(service, state.getClass(), shown.getClass());
            assertEquals(service, card, shown.getModel());
            assertEquals(service, InfoScreenAction.CALL_SUPPORT, shown.getPrimaryData().getAction());
            assertEquals(service, InfoScreenAction.CLOSE, shown.getSecondaryData().getAction());
        }
        assertNull(SelfServiceInfoState.create("PAPERLESS_STATEMENT", card));
    }
}
