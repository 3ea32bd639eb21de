/*
 * Adapts a SessionController to the Service interface. Status and identity queries read the
 * controller and its config, getDescriptor turns stored certificate data into a ServiceDescriptor,
 * and authenticate checks the signup input before handing it to the controller's task pipeline.
 * Equality and hashing rest only on the configured service id. Static phase and step counters are
 * shared by every instance, are advanced on calls, and their parity picks between branches.
 */
package app.auth2;

import app.auth.Descriptor;
import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.Signup;
import app.auth.callback.SecureDataCallback;
import app.auth.callback.SignupCallback;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

public final class ClientService implements Service {

    // Rolling counters that pick between branches
    private static int phase = 0;
    private static int step = 1;
    private SessionController client;

    public ClientService(SessionController client) {
        this.client = client;
    }

    @Override
    public final boolean isRegistered() {
        phase = (step + 95) % 128;
        SdkLog.log(3, "isRegistered");
        boolean registered = this.client.isRegistered();
        step = (phase + 17) % 128;
        return registered;
    }

    @Override
    public final String getServiceCode() {
        phase = (step + 27) % 128;
        SdkLog.log(3, "getServiceId");
        // The service code is config.serviceId, the same value that equals and hashCode compare.
        return this.client.config.serviceId;
    }

    @Override
    public final Descriptor getDescriptor() {
        SdkLog.log(3, "getEmCert");
        SessionController client = this.client;
        // The descriptor comes from two independent reads of certStore: a missing certificate
        // gives an empty common name, and missing bytes give an empty certificate list.
        SignedCertificate signedCert = client.certStore.getCertificate();
        String commonName = "";
        if (signedCert != null) {
            commonName = signedCert.commonName;
        }
        byte[] chain = client.certStore.getCertBytes();
        List<Certificate> certificates;
        if (chain == null) {
            step = (phase + 99) % 128;
            certificates = Collections.emptyList();
        } else {
            int next = phase + 31;
            step = next % 128;
            // Parsing goes through CertificateUtils.parseCertificates, so malformed bytes also end
            // up as an empty list.
            certificates = CertificateUtils.parseCertificates(chain);
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
        return new ServiceDescriptor(commonName, certificates);
    }

    @Override
    public final void setListener(SecureDataCallback secureDataCallback) {
        step = (phase + 77) % 128;
        SdkLog.log(3, "getSecureData");
        // A null callback is rejected with a NullPointerException before anything is registered
        // with the controller.
        if (secureDataCallback == null) {
            throw new NullPointerException(SdkLog.joinMessages("SecureDataCallback not set"));
        } else {
            this.client.register(secureDataCallback);
            int next = step + 93;
            phase = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public final void authenticate(Signup signup, SignupCallback callback) {
        SdkLog.log(3, "signup");
        SessionController client = this.client;
        SignupData signupData = new SignupData();
        signupData.signupCode = signup.getSignupCode();
        signupData.credential = signup.getCredential();
        // The SyncState2 is built before any check so that each rejection below reports through
        // its fail method to the given callback.
        SyncState2 syncState2 = new SyncState2(client, callback, signupData, client.executor);
        // When the context is not connected, the request fails with SDK_DISCONNECTED and no field
        // checks or pipeline run happen.
        if (client.context.isConnected()) {
            String signupCode = signupData.signupCode;
            if (signupCode == null) {
                phase = (step + 21) % 128;
                ErrorCode errorCode1 = ErrorCode.FIELD_NOT_SET;
                errorCode1.setMessage(String.format("Field '%s' has not been set", "signupCode"));
                syncState2.fail(errorCode1);
            } else {
                int credentialCharCount = StringUtil.utf8Length(signupData.credential);
                // Credential limit: a length of 4097 from StringUtil.utf8Length fails with
                // FIELD_EXCEEDS_MAX_SIZE, while exactly 4096 goes on to the pipeline.
                if (credentialCharCount > 4096) {
                    ErrorCode errorCode2 = ErrorCode.FIELD_EXCEEDS_MAX_SIZE;
                    errorCode2.setMessage(String.format("Field '%s' exceeds maximum size limit of %s", "credential", ""));
                    syncState2.fail(errorCode2);
                } else {
                    // Only input with a signup code and a credential within the limit gets here; a
                    // fresh pipeline is built, given the state through f, and run.
                    TaskNode pipeline = client.buildPipeline();
                    pipeline.f(syncState2).run();
                }
            }
        } else {
            syncState2.fail(ErrorCode.SDK_DISCONNECTED);
            int next = phase + 107;
            step = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        phase = (step + 27) % 128;
        // A ClientService is equal to itself, and to another ClientService when their
        // config.serviceId strings are equal.
        if (!(this == obj)) {
            if (obj instanceof ClientService) {
                int next = step + 67;
                phase = next % 128;
                if (next % 2 != 0) {
                    ((ClientService) obj).client.config.serviceId.equals(this.client.config.serviceId);
                    throw new NullPointerException();
                }
                SessionController client = ((ClientService) obj).client;
                String serviceCode = client.config.serviceId;
                String thisServiceCode = this.client.config.serviceId;
                if (serviceCode.equals(thisServiceCode)) {
                    return true;
                }
            }
            int next = step + 85;
            phase = next % 128;
            if (next % 2 == 0) {
                return false;
            }
            throw new NullPointerException();
        }
        return true;
    }

    @Override
    public final String getName() {
        SdkLog.log(3, "getName");
        SessionController client = this.client;
        // Returns config.name when StringUtil.isEmpty reports it non-empty.
        if (!StringUtil.isEmpty(client.config.name)) {
            String name = client.config.name;
            phase = (step + 71) % 128;
            return name;
        }
        int next = step + 123;
        phase = next % 128;
        if (next % 2 == 0) {
            return "";
        }
        throw new NullPointerException();
    }

    @Override
    public final int hashCode() {
        phase = (step + 93) % 128;
        // The hash is serviceId.hashCode() plus 527 (31 * 17); because only serviceId goes in,
        // services that equals treats as equal get equal hashes.
        int hash = this.client.config.serviceId.hashCode() + 31 * 17;
        int next = step + 109;
        phase = next % 128;
        if (next % 2 == 0) {
            return hash;
        }
        throw new NullPointerException();
    }

    @Override
    public final String toString() {
        int next = step + 7;
        phase = next % 128;
        if (next % 2 == 0) {
            SessionController client = this.client;
            String name;
            if (StringUtil.isEmpty(client.config.name)) {
                int round = phase + 69;
                step = round % 128;
                if (round % 2 == 0) {
                    throw new NullPointerException();
                }
                name = "";
            } else {
                name = client.config.name;
            }
            // The configured name is preferred, and config.serviceId is returned when the name is
            // empty.
            if (!StringUtil.isEmpty(name)) {
                SessionController client1 = this.client;
                if (!StringUtil.isEmpty(client1.config.name)) {
                    return client1.config.name;
                }
                return "";
            }
            return this.client.config.serviceId;
        }
        StringUtil.isEmpty(this.client.config.name);
        throw new NullPointerException();
    }
}
