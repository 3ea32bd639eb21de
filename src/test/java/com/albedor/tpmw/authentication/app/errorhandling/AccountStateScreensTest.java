package com.albedor.tpmw.authentication.app.errorhandling;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.binding.BottomButtonsBinding;
import com.albedor.stubs.mws.MwsServer;
import com.swisscard.prod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * What the bank answers about the account's state opens its screen, through the app's own error routing:
 * a locked user, an app too old to be served, an app instance the bank deleted or no longer accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStateScreensTest {

    private MwsServer server;

    @Before
    public void servers() throws Exception {
        server = StageServer.get();
    }

    /** The stand-in is shared by the JVM's tests: its customer and its required version go back to the plain ones. */
    @After
    public void plainState() {
        server.getState().unlockUser();
        server.getState().requireVersion(null);
    }

    @Test
    public void lockedUserIsToldSoAtTheLogin() throws Exception {
        server.getState().lockUser();
        Activity locked = walk("ScdUserLockedActivity");
        // The screen shows its title and message, in the binding's title and description views.
        BottomButtonsBinding screen = DataBindingUtil.findBinding(((ViewGroup) locked.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(locked.findViewById(R.id.title), screen.titleText);
        assertSame(locked.findViewById(R.id.description), screen.descriptionText);
        assertEquals(locked.getString(R.string.auth_userLocked_title), screen.titleText.getText().toString());
        assertEquals(locked.getString(R.string.auth_userLocked_message), screen.descriptionText.getText().toString());
    }

    @Test
    public void tooOldAnAppIsAskedToUpdate() throws Exception {
        server.getState().requireVersion("99.0");
        walk("MandatoryUpdateActivity");
    }

    @Test
    public void appInstanceTheBankDeletedIsToldSoAtTheNextLogin() throws Exception {
        walk("MainActivity");
        server.getState().deleteAppInstances();
        walk("DeletedAppInstanceActivity");
    }

    @Test
    public void appInstanceTheBankNoLongerAcceptsIsToldSoAtTheNextLogin() throws Exception {
        walk("MainActivity");
        server.getState().blockAppInstances();
        walk("IllegalAppInstanceActivity");
    }

    private static Activity walk(String until) throws Exception {
        return new StartWalker().walkTo(until);
    }
}
