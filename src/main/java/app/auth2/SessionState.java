/*
 * Holds one session's listener wiring. Three callbacks for register, notify and OTP start out as
 * defaults that only log that no listener was set, and stay public so other code can swap them.
 * The constructor builds the listener groups and dispatchers. connectionListener sends both
 * connect and disconnect to connectionListeners, and registrationListener passes each registration
 * to whatever registerCallback holds at that moment. The two getters hand out the call-to-action
 * and card log dispatchers.
 */
package app.auth2;

import app.auth.Service;
import app.auth.TypedValue2;
import app.auth.ValueHolder;
import app.auth.listener.NotifyListener;
import app.auth.listener.OtpListener;
import app.auth.listener.RegisterListener;
import app.auth.logging.CardLogger;
import app.auth.sync.CallToActionSyncListener;

public final class SessionState {
   private static int registerIndex = 0;
   private static int registerSeed = 1;
   /**
    * Default register callback: both successful and failed registration log, at level 5, that no
    * listener is set.
    */
   private final RegisterListener registerListener = new RegisterListener() {
      private static int index = 0;
      private static int seed = 1;

      @Override
      public final void onRegistered(Service service) {
         int guard = index + 59;
         seed = guard % 128;
         if(guard % 2 == 0) {
         }

         SdkLog.log(5, "RegisterListener not set");
         guard = index + 57;
         seed = guard % 128;
         if(guard % 2 != 0) {
            return;
         }

         throw null;
      }

      @Override
      public final void onRegisterFailed(Service service) {
         int guard = seed + 35;
         index = guard % 128;
         if(guard % 2 == 0) {
         }

         SdkLog.log(5, "RegisterListener not set");
         guard = seed + 27;
         index = guard % 128;
         if(guard % 2 == 0) {
            return;
         }

         throw null;
      }
   };
   /**
    * Default notify callback. index starts at 0, so guard is 21, which is odd, and the message is
    * logged at level 5. seed then holds an odd value and index is reset to (seed + 59) % 128,
    * which is even. Every later guard is therefore odd as well, so each call logs at level 5.
    */
   private final NotifyListener notifyListener = new NotifyListener() {
      private static int index = 0;
      private static int seed = 1;

      @Override
      public final void onNotify(Service service, TypedValue2 typedValue) {
         int guard = index + 21;
         seed = guard % 128;
         if(guard % 2 == 0) {
            SdkLog.log(2, "NotifyListener not set");
         } else {
            SdkLog.log(5, "NotifyListener not set");
         }

         guard = seed + 59;
         index = guard % 128;
         if(guard % 2 == 0) {
         }

      }
   };
   /**
    * Default OTP callback. seed is only read here, so guard is always 1 + 99 = 100, which is even,
    * and every call logs at level 5.
    */
   private final OtpListener otpListener = new OtpListener() {
      private static int index = 0;
      private static int seed = 1;

      @Override
      public final void onOtp(Service service, ValueHolder otp) {
         int guard = seed + 99;
         index = guard % 128;
         if(guard % 2 != 0) {
            SdkLog.log(2, "OtpListener not set");
         } else {
            SdkLog.log(5, "OtpListener not set");
         }

      }
   };
   /**
    * These three fields are public and reassignable. The constructor points each one at the
    * matching logging default above.
    */
   public RegisterListener registerCallback;
   public NotifyListener notifyCallback;
   public OtpListener otpCallback;
   public final AuthListenerGroup authListeners;
   public final TDataListenerGroup tDataListeners;
   public final ConnectionListenerList connectionListeners;
   public final SyncListenerGroup syncListeners;
   public final AppMultifactorDispatcher appMultifactorDispatcher;
   public final OfflinePinMultiDispatcher offlinePinDispatcher;
   public final CompositeAuthListener compositeAuthListener;
   public final CallToActionSyncDispatcher callToActionSyncDispatcher;
   public final CardLogDispatcher cardLog;
   public final PermissionListenerSet permissionListeners;
   public final FingerprintListenerGroup fingerprintListeners;
   /**
    * The connection manager's view of the listeners: a connection that comes up or goes down is an
    * event for the connection listeners, and a registered service goes to the register callback.
    */
   public final c.b.a.c0.ConnectionStatus connectionListener = new c.b.a.c0.ConnectionStatus() {
      @Override
      public void onConnected(app.auth.Connection connection) {
         connectionListeners.notifyEvent(connection);
      }

      @Override
      public void onDisconnected(app.auth.Connection connection) {
         connectionListeners.notifyEvent(connection);
      }
   };
   /**
    * Unregistration is only logged, at level 3, with the service code. Registration is forwarded
    * to registerCallback as it stands at call time, so replacing that field reroutes it.
    */
   public final c.b.a.c0.RegisterCallback registrationListener = new c.b.a.c0.RegisterCallback() {
      @Override
      public void onUnregistered(Service service) {
         SdkLog.log(3, "unregistered " + service.getServiceCode());
      }

      @Override
      public void onRegistered(Service service) {
         registerCallback.onRegistered(service);
      }
   };

   public SessionState() {
      // The anonymous default listeners are field initializers, which run before this body, so
      // they already exist when they are assigned here.
      this.registerCallback = this.registerListener;
      this.notifyCallback = this.notifyListener;
      this.otpCallback = this.otpListener;
      this.authListeners = new AuthListenerGroup();
      this.tDataListeners = new TDataListenerGroup();
      this.connectionListeners = new ConnectionListenerList();
      this.syncListeners = new SyncListenerGroup();
      this.appMultifactorDispatcher = new AppMultifactorDispatcher();
      this.offlinePinDispatcher = new OfflinePinMultiDispatcher();
      this.compositeAuthListener = new CompositeAuthListener();
      this.callToActionSyncDispatcher = new CallToActionSyncDispatcher();
      this.cardLog = new CardLogDispatcher();
      this.permissionListeners = new PermissionListenerSet();
      this.fingerprintListeners = new FingerprintListenerGroup();
   }

   /**
    * registerSeed stays 1 in this class, so guard is 104, which is even, and the call-to-action
    * dispatcher is returned as a CallToActionSyncListener.
    */
   public final CallToActionSyncListener getSessionLog() {
      int guard = registerSeed + 103;
      registerIndex = guard % 128;
      if(guard % 2 != 0) {
         throw null;
      }

      return this.callToActionSyncDispatcher;
   }

   public final CardLogger getCardLog() {
      // With registerSeed at 1, guard is 116, which is even, so the else branch returns cardLog.
      int guard = registerSeed + 115;
      registerIndex = guard % 128;
      if(guard % 2 != 0) {
         CardLogger cardLog = this.cardLog;
         int div = 58 / 0;
         return cardLog;
      } else {
         return this.cardLog;
      }
   }
}
