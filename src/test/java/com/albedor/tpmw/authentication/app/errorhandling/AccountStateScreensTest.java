package com.albedor.tpmw.authentication.app.errorhandling;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.stubs.mws.MwsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J3: what the bank answers about the account's state opens its screen, through the app's own error routing:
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
        walk("ScdUserLockedActivity");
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

    private static void walk(String until) throws Exception {
        new StartWalker().walkTo(until);
    }
}
