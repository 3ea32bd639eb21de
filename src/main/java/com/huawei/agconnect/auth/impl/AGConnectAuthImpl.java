/*
 * Implements email, phone, credential, provider and anonymous sign-in, account creation, password
 * reset, deletion and sign-out over a request sender, a verification code manager and a holder of
 * the current user. Each network operation builds a request, posts it through requestClient, and
 * completes a TaskCompletionSource. A successful response usually updates userStore first, a
 * response that reports failure becomes an AGCAuthException built from it, and a transport failure
 * is passed to the task unchanged. The current user in userStore is the shared state: credential
 * and anonymous sign-in refuse to run while a non-anonymous user is present, while sign-out and
 * deletion clear it.
 */
package com.huawei.agconnect.auth.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.annotation.Singleton;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.impl.CreateUserRequest;
import com.huawei.agconnect.auth.impl.DefaultAuthRequest;
import com.huawei.agconnect.auth.impl.PasswordSignInRequest;
import com.huawei.agconnect.auth.impl.ProviderAutoCreateRequest;
import com.huawei.agconnect.auth.impl.ProviderTokenRequest;
import com.huawei.agconnect.auth.impl.TokenRefreshRequest;
import com.huawei.agconnect.auth.impl.DeleteAccountResponse;
import com.huawei.agconnect.auth.impl.ProfileUpdateResponse;
import com.huawei.agconnect.auth.impl.SignOutResponse;
import com.huawei.agconnect.auth.impl.TokenUidResponse;
import com.huawei.agconnect.auth.impl.TokenUserInfoResponse;
import com.huawei.agconnect.auth.impl.TokenUserResponse;
import com.huawei.agconnect.auth.a.session.CurrentUserHolder;
import com.huawei.agconnect.auth.a.session.UserChangeNotifier;
import com.huawei.agconnect.auth.a.util.AuthUtils;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {
  /**
   * Passed into the requests and helpers so that they all act on the same instance.
   */
  private final com.huawei.agconnect.AGConnectInstance config;
  /**
   * Holds the signed-in user. Every read of getCurrentUser() goes through it, and each sign-in,
   * sign-out and deletion path writes to it.
   */
  private final CurrentUserHolder userStore;
  /**
   * Posts each request and returns a Task of the typed response that the listeners below inspect.
   */
  private final RequestSender requestClient;
  private final VerifyCodeManager verifyCodeRequester;

  /**
   * The three helpers are built from the same config given here, so requests, stored user and
   * verification codes share one instance.
   */
  public AGConnectAuthImpl(Context context, com.huawei.agconnect.AGConnectInstance config) {
    this.config = config;
    this.userStore = new CurrentUserHolder(config);
    this.requestClient = new RequestSender(config);
    this.verifyCodeRequester = new VerifyCodeManager(config);
  }

  /**
   * Shared by both resetPassword overloads, which check their inputs first. linkMode picks the
   * field of the current user that is compared with account: 12 compares the email, any other
   * value compares the phone. For example, resetting "a@b" with mode 12 while the signed-in user's
   * email is "a@b" and its password flag is 0 marks the flag and saves that user before the task
   * succeeds.
   */
  private Task<Void> requestPasswordReset(final String account, final String newPassword,
      final String verifyCode, final int linkMode) {
    final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    // The request constructor takes the verification code before the new password, the reverse of
    // this method's parameter order.
    final PasswordSignInRequest passwordSignInRequest =
        new PasswordSignInRequest(account, verifyCode, newPassword, linkMode);
    requestClient.sendPost(passwordSignInRequest, DeleteAccountResponse.class).addOnSuccessListener(TaskExecutors.immediate(),
        new OnSuccessListener<DeleteAccountResponse>() {
          @Override
          public void onSuccess(DeleteAccountResponse resp) {
            if (resp.isSuccess()) {
              // After a reset, a signed-in user whose account was reset and not yet flagged as
              // having a password is flagged and stored again, so the stored copy matches.
              if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0
                  && TextUtils.equals(account, linkMode == 12 ? getCurrentUser().getEmail()
                      : getCurrentUser().getPhone())) {
                AGConnectDefaultUser currentUser = (AGConnectDefaultUser) getCurrentUser();
                currentUser.setPasswordSetted(true);
                userStore.setCurrentUser(currentUser);
              }
              // The result is set only after the stored user is updated, so callers reacting to
              // the task see the new flag.
              taskSource.setResult(null);
            } else {
              AGCAuthException agcAuthException = new AGCAuthException(resp);
              taskSource.setException(agcAuthException);
            }
          }
        }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
          @Override
          public void onFailure(Exception ex) {
            taskSource.setException(ex);
          }
        });
    return taskSource.getTask();
  }

  /**
   * Only BaseCredential and PasswordCredential instances are accepted. Any other type throws
   * IllegalArgumentException straight out of signIn instead of failing the returned task. A
   * BaseCredential also sets autoCreateUser to 1 when isAutoSignIn is true and to 0 otherwise,
   * while a PasswordCredential does not set it here.
   */
  private void signInWithCredential(final AGConnectAuthCredential credential,
      final TaskCompletionSource<SignInResult> taskSource) {
    ProviderAutoCreateRequest providerAutoCreateRequest = new ProviderAutoCreateRequest(config);
    if (credential instanceof BaseCredential) {
      BaseCredential baseCredential = (BaseCredential) credential;
      baseCredential.fillSignInRequest(providerAutoCreateRequest);
      providerAutoCreateRequest.setAutoCreateUser(baseCredential.isAutoSignIn() ? 1 : 0);
    } else if (credential instanceof PasswordCredential) {
      PasswordCredential passwordCredential = (PasswordCredential) credential;
      passwordCredential.fillSignInRequest2(providerAutoCreateRequest);
    } else {
      throw new IllegalArgumentException("credential type error");
    }

    requestClient.sendPost(providerAutoCreateRequest, TokenUserInfoResponse.class).addOnSuccessListener(
        TaskExecutors.immediate(), new OnSuccessListener<TokenUserInfoResponse>() {
          @Override
          public void onSuccess(TokenUserInfoResponse resp) {
            if (resp.isSuccess()) {
              // The user is built from both the response and the credential that was sent.
              AGConnectDefaultUser user = AGConnectDefaultUser.fromSignInResponse(resp, credential);
              userStore.updateUser(user, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_IN);
              // The result wraps the user read back from userStore after the update, not the local
              // object.
              SignInResult result = new SignInResultHolder(getCurrentUser());
              taskSource.setResult(result);
            } else {
              AGCAuthException agcAuthException = new AGCAuthException(resp);
              taskSource.setException(agcAuthException);
            }
          }
        }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
      @Override
      public void onFailure(Exception ex) {
        taskSource.setException(ex);
      }
    });
  }

  /**
   * Uses provider 0 with the device's AAID as the token. The uid and both tokens from the response
   * become an anonymous user with provider 0.
   */
  private void startAnonymousSignIn(final TaskCompletionSource<SignInResult> taskSource) {
    ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest(config);
    providerTokenRequest.setProvider(0);
    providerTokenRequest.setToken(AAID.INSTANCE.getId());
    requestClient.sendPost(providerTokenRequest, TokenUidResponse.class).addOnSuccessListener(
        TaskExecutors.immediate(), new OnSuccessListener<TokenUidResponse>() {
          @Override
          public void onSuccess(TokenUidResponse resp) {
            if (resp.isSuccess()) {
              AGConnectDefaultUser user =
                  new AGConnectDefaultUser.Builder().setAnonymous(true).setUid(resp.getUid())
                      .setAccessToken(resp.getAccessToken())
                      .setRefreshToken(resp.getRefreshToken()).setProviderId(0).build();

              userStore.updateUser(user, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_IN);
              SignInResult result = new SignInResultHolder(getCurrentUser());
              taskSource.setResult(result);
            } else {
              AGCAuthException agcAuthException = new AGCAuthException(resp);
              taskSource.setException(agcAuthException);
            }
          }
        }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
      @Override
      public void onFailure(Exception ex) {
        taskSource.setException(ex);
      }
    });
  }

  /**
   * Reads both tokens from the current user, so it must run before the user is cleared, which is
   * why signOut calls it first. With no current user, it sends nothing.
   */
  private void revokeToken() {
    if (userStore.getCurrentUser() != null) {
      TokenRefreshRequest request = new TokenRefreshRequest();
      request.setAccessToken(userStore.getCurrentUser().getAccessToken());
      request.setRefreshToken(userStore.getCurrentUser().getRefreshToken());
      // The server's answer is not awaited.
      requestClient.sendPost(request, ProfileUpdateResponse.class);
    }
  }

  /**
   * With no current user, the task fails with code 2 and no request is sent. Otherwise the stored
   * user is cleared as SIGNED_OUT only after the server reports success, and a failed response
   * leaves the user in place.
   */
  private Task<Void> deleteAccount() {
    final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    if (userStore.getCurrentUser() != null) {
      DefaultAuthRequest request = new DefaultAuthRequest();
      request.setAccessToken(userStore.getCurrentUser().getAccessToken());
      requestClient.sendPost(request, SignOutResponse.class).addOnSuccessListener(TaskExecutors.immediate(),
          new OnSuccessListener<SignOutResponse>() {
            @Override
            public void onSuccess(SignOutResponse resp) {
              if (resp.isSuccess()) {
                taskSource.setResult(null);
                userStore.updateUser(null, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_OUT);
              } else {
                AGCAuthException agcAuthException = new AGCAuthException(resp);
                taskSource.setException(agcAuthException);
              }
            }
          }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
        @Override
        public void onFailure(Exception ex) {
          taskSource.setException(ex);
        }
      });
    } else {
      String errorMsg = AGCAuthException.getMsgByCode(2);
      taskSource.setException(new AGCAuthException(errorMsg, 2));
    }
    return taskSource.getTask();
  }

  /**
   * Exposes the holder itself, so callers can read or change the same stored user that this class
   * uses.
   */
  public CurrentUserHolder getUserStore() {
    return userStore;
  }

  /**
   * Listeners are kept by UserChangeNotifier.getInstance(), not by this object.
   */
  @Override
  public void addTokenListener(com.huawei.agconnect.core.service.auth.AuthStateListener listener) {
    UserChangeNotifier.getInstance().addListener(listener);
  }

  /**
   * A null argument throws, but an invalid user fails the task instead. verifyEmailUser(false)
   * returns 0 when the user is acceptable and otherwise returns an error code, which supplies both
   * the message and the exception code. On success the new user is stored with provider 12 and the
   * email taken from the input rather than from the response.
   */
  @Override
  public Task<SignInResult> createUser(EmailUser emailUser) {
    final TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    if (emailUser == null) {
      throw new IllegalArgumentException("emailUser null");
    }

    int ret = emailUser.verifyEmailUser(false);
    if (ret != 0) {
      String errorMsg = AGCAuthException.getMsgByCode(ret);
      taskSource.setException(new AGCAuthException(errorMsg, ret));
    } else {
      CreateUserRequest request =
          new CreateUserRequest(this.config, emailUser.getEmail(), null, emailUser.getPassword(),
              emailUser.getVerifyCode());
      this.requestClient.sendPost(request, TokenUserResponse.class).addOnSuccessListener(TaskExecutors.immediate(),
          new OnSuccessListener<TokenUserResponse>() {
            @Override
            public void onSuccess(TokenUserResponse resp) {
              if (resp.isSuccess()) {
                AGConnectDefaultUser user =
                    new AGConnectDefaultUser.Builder().setUserInfo(resp.getUserInfo())
                        .setEmail(emailUser.getEmail())
                        .setAccessToken(resp.getAccessToken())
                        .setRefreshToken(resp.getRefreshToken()).setProviderId(12)
                        .setProviderInfo(resp.getProviders()).build();

                userStore.updateUser(user, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_IN);
                SignInResult result = new SignInResultHolder(getCurrentUser());
                taskSource.setResult(result);
              } else {
                AGCAuthException agcAuthException = new AGCAuthException(resp);
                taskSource.setException(agcAuthException);
              }
            }
          }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
        @Override
        public void onFailure(Exception ex) {
          taskSource.setException(ex);
        }
      });
    }

    return taskSource.getTask();
  }

  /**
   * Same flow as the email overload, but it uses verifyPhoneUser, passes the phone in the second
   * request slot and stores the user with provider 11.
   */
  @Override
  public Task<SignInResult> createUser(PhoneUser phoneUser) {
    final TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    if (phoneUser == null) {
      throw new IllegalArgumentException("phoneUser null");
    }

    int ret = phoneUser.verifyPhoneUser(false);
    if (ret != 0) {
      String errorMsg = AGCAuthException.getMsgByCode(ret);
      taskSource.setException(new AGCAuthException(errorMsg, ret));
    } else {
      // Captured in a final local so that the success listener can store the same phone string
      // that was sent.
      final String phone = phoneUser.getPhone();

      CreateUserRequest request =
          new CreateUserRequest(this.config, null, phone, phoneUser.getPassword(),
              phoneUser.getVerifyCode());
      this.requestClient.sendPost(request, TokenUserResponse.class).addOnSuccessListener(TaskExecutors.immediate(),
          new OnSuccessListener<TokenUserResponse>() {
            @Override
            public void onSuccess(TokenUserResponse resp) {
              if (resp.isSuccess()) {
                AGConnectDefaultUser user =
                    new AGConnectDefaultUser.Builder().setUserInfo(resp.getUserInfo())
                        .setPhone(phone).setAccessToken(resp.getAccessToken())
                        .setRefreshToken(resp.getRefreshToken()).setProviderId(11)
                        .setProviderInfo(resp.getProviders()).build();
                userStore.updateUser(user, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_IN);
                SignInResult result = new SignInResultHolder(getCurrentUser());
                taskSource.setResult(result);
              } else {
                AGCAuthException agcAuthException = new AGCAuthException(resp);
                taskSource.setException(agcAuthException);
              }
            }
          }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
        @Override
        public void onFailure(Exception ex) {
          taskSource.setException(ex);
        }
      });
    }

    return taskSource.getTask();
  }

  /**
   * Deletes the account of whoever is currently stored. See deleteAccount for the no-user case.
   */
  @Override
  public Task<Void> deleteUser() {
    return deleteAccount();
  }

  @Override
  public AGConnectUser getCurrentUser() {
    return userStore.getCurrentUser();
  }

  /**
   * Collects providerId() from each registered AuthApi component whose object lookup is non-null,
   * in the order getComponents returns them. When nothing is registered, the list is empty.
   */
  @Override
  public List<Integer> getSupportedAuthList() {
    List<String> components = AGConnectApi.getInstance().getComponents(AuthApi.class);
    List<Integer> authList = new ArrayList<>();
    for (String component : components) {
      AuthApi ga = AGConnectApi.getInstance().getObject(AuthApi.class, component);
      if (ga != null) {
        authList.add(ga.providerId());
      }
    }
    return authList;
  }

  @Override
  public void removeTokenListener(com.huawei.agconnect.core.service.auth.AuthStateListener listener) {
    UserChangeNotifier.getInstance().removeListener(listener);
  }

  /**
   * Delegates to the verification code manager. It has no user-state checks here.
   */
  @Override
  public Task<VerifyCodeResult> requestVerifyCode(String email,
      VerifyCodeSettings settings) {
    return verifyCodeRequester.getEmailVerifyCode(email, settings);
  }

  /**
   * Same as the email variant, but passes the country code and number unformatted.
   */
  @Override
  public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber,
      VerifyCodeSettings settings) {
    return verifyCodeRequester.getPhoneVerifyCode(countryCode, phoneNumber, settings);
  }

  /**
   * Checks email, new password and verification code in that order. The first empty one fails the
   * task without any request, so an empty email is reported even when the other two are also
   * empty. The verify-code error uses code 6 here and code 7 in the phone overload.
   */
  @Override
  public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
    final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    if (TextUtils.isEmpty(email)) {
      taskSource.setException(
          new AGCAuthException("email can not be null or empty", 203817223));
      return taskSource.getTask();
    }
    if (TextUtils.isEmpty(newPassword)) {
      taskSource.setException(new AGCAuthException("newPassword can not be null or empty",
          203818068));
      return taskSource.getTask();
    }
    if (TextUtils.isEmpty(verifyCode)) {
      taskSource.setException(new AGCAuthException("verify code can not be null or empty",
          6));
      return taskSource.getTask();
    }
    return requestPasswordReset(email, newPassword, verifyCode, 12);
  }

  /**
   * Formats the phone before validation, and only the new password and verification code are
   * checked for emptiness before the request with mode 11.
   */
  @Override
  public Task<Void> resetPassword(String phoneCountryCode, String phoneNumber, String newPassword,
      String verifyCode) {
    final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    final String phone = AuthUtils.formatPhoneAccount(phoneCountryCode, phoneNumber);
    if (TextUtils.isEmpty(newPassword)) {
      taskSource.setException(new AGCAuthException("newPassword can not be null or empty",
          203818068));
      return taskSource.getTask();
    }
    if (TextUtils.isEmpty(verifyCode)) {
      taskSource.setException(new AGCAuthException("verify code can not be null or empty",
          7));
      return taskSource.getTask();
    }
    return requestPasswordReset(phone, newPassword, verifyCode, 11);
  }

  /**
   * Looks up the AuthApi for authMode, and an unknown mode fails with code 101. After the provider
   * login succeeds, any current user, anonymous or not, is signed out first, so the credential
   * sign-in below does not hit the already-signed-in check. Its outcome is then copied into this
   * task. A cancelled login fails with code 100, and a login failure passes its exception through.
   */
  @Override
  public Task<SignInResult> signIn(Activity activity, int authMode) {
    final TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    AuthApi authApi = AuthUtils.findAuthApi(authMode);
    if (authApi == null) {
      taskSource.setException(new AGCAuthException("this login mode not supported", 101));
    } else {
      AuthLoginListener authLoginListener = new AuthLoginListener() {
        @Override
        public void loginSuccess(AGConnectAuthCredential agConnectCredential) {
          if (getCurrentUser() != null) {
            signOut();
          }
          signIn(agConnectCredential).addOnCompleteListener(new OnCompleteListener<SignInResult>() {
            @Override
            public void onComplete(Task<SignInResult> task) {
              if (task.isSuccessful()) {
                taskSource.setResult(task.getResult());
              } else {
                taskSource.setException(task.getException());
              }
            }
          });
        }

        @Override
        public void loginCancel() {
          AGCAuthException cancelException =
              new AGCAuthException("login cancel by user", 100);
          taskSource.setException(cancelException);
        }

        @Override
        public void loginFailure(Exception exception) {
          taskSource.setException(exception);
        }
      };
      authApi.login(activity, config, authLoginListener);
    }
    return taskSource.getTask();
  }

  /**
   * A null credential throws. An anonymous current user does not block sign-in, but any other
   * current user fails the task with code 5 without sending a request.
   */
  @Override
  public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
    if (credential == null) {
      throw new IllegalArgumentException("credential null");
    }
    TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
      AGCAuthException error =
          new AGCAuthException("already sign in a user", 5);
      taskSource.setException(error);
    } else {
      signInWithCredential(credential, taskSource);
    }
    return taskSource.getTask();
  }

  /**
   * Three cases: an anonymous current user completes the task at once with that user and sends no
   * request, a non-anonymous user fails it with code 5, and no user starts a new anonymous
   * sign-in.
   */
  @Override
  public Task<SignInResult> signInAnonymously() {
    TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    if (getCurrentUser() != null) {
      if (getCurrentUser().isAnonymous()) {
        taskSource.setResult(new SignInResultHolder(getCurrentUser()));
      } else {
        AGCAuthException errorMsg =
            new AGCAuthException("already sign in a user", 5);
        taskSource.setException(errorMsg);
      }
    } else {
      startAnonymousSignIn(taskSource);
    }
    return taskSource.getTask();
  }

  /**
   * Revokes tokens and clears the stored user only when one exists. logout() is still called on
   * every registered AuthApi even when nobody was signed in.
   */
  @Override
  public void signOut() {
    if (getCurrentUser() != null) {
      revokeToken();
      userStore.updateUser(null, com.huawei.agconnect.core.service.auth.TokenSnapshot.State.SIGNED_OUT);
    }
    List<String> components = AGConnectApi.getInstance().getComponents(AuthApi.class);
    for (String component : components) {
      AuthApi ga = AGConnectApi.getInstance().getObject(AuthApi.class, component);
      if (ga != null) {
        ga.logout();
      }
    }
  }
}
