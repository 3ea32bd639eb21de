package com.albedor.stubs.mws;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.RSAKey;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The state behind the MWS stand-in ({@link MwsServer}): app instances and sessions, the identity, issuing
 * accounts with balances, cards and their states, transactions, statements with their PDFs, settings, cases,
 * declined authorisations, loyalty offers and points, addresses, statement delivery, 3-D Secure registrations,
 * notifications. {@link #apply} applies one request to it and answers from it; the error envelope carries the
 * codes the client acts on (1030 invalid session, 7150 unknown app instance, 6001 remote-controlled error, and
 * {@code nextStep} for an authentication step).
 * <p>
 * It starts with one customer (the seed below); the public methods let a test or the start command change it
 * as the bank would (expired sessions, the login steps asked for, the notifications sent).
 */
public final class MwsState {

    static final String BASE_PATH = "/mws/v2/";
    private static final int PAGE_SIZE = 20;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair e2eeKeyPair;

    private String username = "user";
    private String password = "secret";
    private final List<String> loginSteps = new ArrayList<>(List.of("CREDENTIALS"));
    private String lastOtp;

    private final Map<String, AppInstance> appInstances = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, JsonObject> notifications = new LinkedHashMap<>();

    private final JsonObject identity = new JsonObject();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private final Map<String, JsonObject> statements = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> settings = new HashMap<>();
    private final List<JsonObject> cases = new ArrayList<>();
    private final List<JsonObject> declined = new ArrayList<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();
    private final List<JsonObject> acceptedOffers = new ArrayList<>();
    private final Map<String, JsonObject> loyaltySettings = new HashMap<>();
    private BigDecimal points = new BigDecimal("2500");
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, String> statementDelivery = new HashMap<>();
    private final Map<String, JsonObject> threeDsRegistrations = new HashMap<>();
    private final Map<String, List<JsonObject>> merchantWhitelist = new HashMap<>();

    MwsState() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            e2eeKeyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        seed();
    }

    /** One customer with two accounts, three cards, transactions, statements and loyalty offers. */
    private void seed() {
        identity.addProperty("id", "identity-1");
        identity.addProperty("firstName", "Anna");
        identity.addProperty("lastName", "Muster");
        identity.addProperty("state", "ACTIVE");
        identity.addProperty("searchableId", "100200300");
        identity.addProperty("integratorIdentityId", "cis-100200300");
        identity.add("additionalInfo", new JsonObject());
        addAccount("account-1", "Main card account", "CHF", "1200.50", "1500.00");
        addAccount("account-2", "Travel account", "EUR", "310.00", "310.00");
        addCard("card-1", "account-1", "Gold card", "4242", "VISA", "CREDIT");
        addCard("card-2", "account-1", "Partner card", "1881", "VISA", "CREDIT");
        addCard("card-3", "account-2", "Travel card", "5100", "MASTERCARD", "DEBIT");
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        String[][] seedTransactions = {
                {"card-1", "Coffee House", "4.50", "Zurich", "5814"},
                {"card-1", "Rail ticket", "56.00", "Bern", "4112"},
                {"card-2", "Book store", "32.90", "Basel", "5942"},
                {"card-1", "Grocery", "87.35", "Zurich", "5411"},
                {"card-3", "Hotel", "240.00", "Vienna", "7011"},
                {"card-2", "Pharmacy", "18.20", "Lucerne", "5912"},
        };
        for (int i = 0; i < seedTransactions.length; i++) {
            String[] t = seedTransactions[i];
            addTransaction(t[0], t[1], new BigDecimal(t[2]), t[3], t[4], now - (i + 1) * day);
        }
        for (String accountId : accounts.keySet()) {
            for (int month = 1; month <= 3; month++) {
                JsonObject statement = new JsonObject();
                String id = accountId + "-statement-" + month;
                statement.addProperty("id", id);
                statement.addProperty("title", "Statement " + month);
                statement.addProperty("amount", new BigDecimal("100.00").multiply(BigDecimal.valueOf(month)));
                statement.addProperty("currency", accounts.get(accountId).get("currency").getAsString());
                // The latest statement closed three and a half days ago: the purchases since are not yet billed.
                long closed = now - 7 * day / 2 - (month - 1) * 30 * day;
                statement.addProperty("timestampPosted", closed);
                statement.addProperty("timestampFrom", closed - 30 * day);
                statement.addProperty("timestampTo", closed);
                if (month == 1) {
                    // The account's billing cycle is the day of the month its latest statement closed on.
                    accounts.get(accountId).getAsJsonObject("additionalInfo").addProperty("billingCycle",
                            String.valueOf(java.time.Instant.ofEpochMilli(closed).atZone(java.time.ZoneId.systemDefault()).getDayOfMonth()));
                }
                // Payable within 30 days of its closing; one whose date has passed is paid.
                long payableUntil = closed + 30 * day;
                statement.addProperty("state", payableUntil > now ? "PENDING" : "PAID");
                statement.add("tags", new JsonArray());
                statement.add("additionalInfo", paymentInstructions(statement, accounts.get(accountId), payableUntil));
                statement.addProperty("issuingAccountId", accountId);
                statements.put(id, statement);
            }
            statementDelivery.put(accountId, "PAPER_DELIVERY_ONLY");
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("new", true);
            loyalty.addProperty("offerCreationEnabled", false);
            loyalty.addProperty("offerNotificationEnabled", false);
            loyaltySettings.put(accountId, loyalty);
        }
        for (String[] reason : new String[][] {{"card-1", "WRONG_PIN", "Fuel station"}, {"card-3", "CARD_NOT_EFFECTIVE", "Airline"}}) {
            JsonObject declinedAuthorization = new JsonObject();
            declinedAuthorization.addProperty("declinedTransactionId", newId("declined"));
            declinedAuthorization.addProperty("cardId", reason[0]);
            declinedAuthorization.addProperty("title", reason[2]);
            declinedAuthorization.addProperty("amount", "80.00");
            declinedAuthorization.addProperty("currency", "CHF");
            declinedAuthorization.addProperty("timestamp", now - day / 2);
            declinedAuthorization.add("additionalInfo", new JsonObject());
            declinedAuthorization.addProperty("declineReason", reason[1]);
            // The merchant as the app's transaction response names it (GetTransactionsRequestV2.ResponseBody.Merchant).
            JsonObject merchant = new JsonObject();
            merchant.addProperty("name", reason[2]);
            merchant.addProperty("city", "Zurich");
            merchant.addProperty("country", "CH");
            declinedAuthorization.add("merchant", merchant);
            declined.add(declinedAuthorization);
        }
        addOffer("offer-1", "Coffee House", new BigDecimal("4.50"), now - 2 * day);
        addOffer("offer-2", "Book store", new BigDecimal("32.90"), now - 3 * day);
        JsonObject address = new JsonObject();
        address.addProperty("streetName", "Bahnhofstrasse");
        address.addProperty("streetNumber", "1");
        address.addProperty("city", "Zurich");
        address.addProperty("zip", "8001");
        address.addProperty("countryCode", "CH");
        addresses.put("RESIDENTIAL", address);
        JsonObject language = setting("LANGUAGE_SELECTION", "SELECTION", new JsonPrimitive("de"), null, null, null);
        for (String key : new String[] {"de", "fr", "it", "en"}) {
            JsonObject option = new JsonObject();
            option.addProperty("key", key);
            option.addProperty("title", key.toUpperCase(Locale.ROOT));
            language.getAsJsonArray("options").add(option);
        }
        putSetting("IDENTITY", null, language);
        for (String accountId : accounts.keySet()) {
            putSetting("ISSUINGACCOUNT", accountId, setting("BALANCE_SPENDING_NUMBER_RANGE", "NUMBER_RANGE",
                    new JsonPrimitive(new BigDecimal("500")), BigDecimal.ZERO, new BigDecimal("50"), new BigDecimal("10000")));
            putSetting("ISSUINGACCOUNT", accountId, setting("NEW_STATEMENT_BOOLEAN", "BOOLEAN", new JsonPrimitive(false), null, null, null));
        }
        for (String cardId : cards.keySet()) {
            for (String kind : new String[] {"INTERNATIONAL", "ONLINE", "WITHDRAWAL", "CREDIT"}) {
                putSetting("PAYMENTCARD", cardId, setting("TRANSACTION_" + kind + "_BOOLEAN", "BOOLEAN", new JsonPrimitive(true), null, null, null));
            }
            putSetting("PAYMENTCARD", cardId, setting("TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE", "NUMBER_RANGE",
                    JsonNull.INSTANCE, BigDecimal.ZERO, BigDecimal.TEN, new BigDecimal("5000")));
        }
    }

    // ---- what a test or the start command may change -------------------------------------------------

    /** The steps a login asks for, in order, e.g. "CREDENTIALS", "OTP". */
    public synchronized void setLoginSteps(String... steps) {
        loginSteps.clear();
        loginSteps.addAll(List.of(steps));
    }

    /** The last one-time password the bank sent (what the customer reads from the SMS). */
    public synchronized String getLastOtp() {
        return lastOtp;
    }

    /** The data of the last push message the bank sent (target and payload), as FCM hands it to the app. */
    public synchronized Map<String, String> getLastPush() {
        return lastPush;
    }

    /** Ends every session, so that the next call with an old session id is answered with 1030. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** Forgets every app instance, so that the next call is answered with 7150. */
    public synchronized void forgetAppInstances() {
        appInstances.clear();
        sessions.clear();
    }

    /** Deletes every app instance at the bank (as customer service does): their next call is answered with 1037. */
    public synchronized void deleteAppInstances() {
        deletedAppInstances.addAll(appInstances.keySet());
        forgetAppInstances();
    }

    /** Locks the user: a login step is answered with 1008 and the sessions end. */
    public synchronized void lockUser() {
        userLocked = true;
        sessions.clear();
    }

    /** The bank no longer accepts the app instances it knows (found illegal): their next call is answered with 1001. */
    public synchronized void blockAppInstances() {
        blockedAppInstances.addAll(appInstances.keySet());
    }

    private final java.util.Set<String> blockedAppInstances = new java.util.HashSet<>();

    /** Unlocks the user again (as customer service does). */
    public synchronized void unlockUser() {
        userLocked = false;
    }

    /** Apps older than this version (the request's bundleId.version, dotted numbers) are answered with 1021. */
    public synchronized void requireVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    private final java.util.Set<String> deletedAppInstances = new java.util.HashSet<>();
    private boolean userLocked;
    private String minimumVersion;

    private void checkVersion(JsonObject body) {
        if (minimumVersion == null) {
            return;
        }
        JsonObject bundleId = body.has("bundleId") && body.get("bundleId").isJsonObject() ? body.getAsJsonObject("bundleId") : new JsonObject();
        String[] version = (optionalString(bundleId, "version") == null ? "0" : bundleId.get("version").getAsString()).split("\\.");
        String[] minimum = minimumVersion.split("\\.");
        for (int i = 0; i < Math.max(version.length, minimum.length); i++) {
            int have = i < version.length ? Integer.parseInt(version[i].replaceAll("\\D", "0")) : 0;
            int need = i < minimum.length ? Integer.parseInt(minimum[i]) : 0;
            if (have != need) {
                if (have < need) {
                    throw new Fault(426, 1021, "MANDATORY_UPDATE");
                }
                return;
            }
        }
    }

    /** Opens a case of the given type (as a self-service request would) and returns its id. */
    public synchronized String openCase(String type, String cardId) {
        newCase(type, cardId, null);
        return cases.get(cases.size() - 1).get("id").getAsString();
    }

    /** The app instances whose device binding (the CUSTOM step's DEVICE_BINDING) is done. */
    private final java.util.Set<String> boundAppInstances = new java.util.HashSet<>();

    /** What a login's CUSTOM step asks for: "DEVICE_BINDING", or another step (a self-registration to continue). */
    private String customNextStep = "DEVICE_BINDING";

    public synchronized void setCustomNextStep(String customNextStep) {
        this.customNextStep = customNextStep;
    }

    /** A document the customer signed in an earlier login's document signing step. */
    public synchronized void signDocument(String title) {
        JsonObject document = new JsonObject();
        document.addProperty("id", newId("document"));
        document.addProperty("type", "TEXT");
        document.addProperty("title", title);
        document.addProperty("subtitle", "Version " + (signedDocuments.size() + 1));
        document.addProperty("content", "I accept the " + title + ".");
        document.addProperty("signedAtTimestamp", System.currentTimeMillis());
        signedDocuments.add(document);
    }

    /** The issuer blocks the card (its holder can neither block nor unblock it then). */
    public synchronized void blockByIssuer(String cardId) {
        requireCard(cardId).addProperty("state", "BLOCKED_BY_ISSUER");
    }

    /** The account's statement delivery, as statementmanagement/getdelivery answers it. */
    public synchronized String statementDelivery(String accountId) {
        return statementDelivery.get(accountId);
    }

    /** The address change waiting to take effect, or null. */
    public synchronized JsonObject pendingAddress() {
        return addresses.get("PENDING");
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    /** The bank whitelists a merchant for a card's 3-D Secure payments. */
    public synchronized void whitelistMerchant(String cardId, String merchantName) {
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantName", merchantName);
        merchant.addProperty("dateUpdated", System.currentTimeMillis());
        merchantWhitelist.computeIfAbsent(requireCard(cardId).get("id").getAsString(), id -> new ArrayList<>()).add(merchant);
    }

    /** The device's 3-D Secure enrolment ends at the bank: no card stays registered. */
    public synchronized void endThreeDsEnrolment() {
        threeDsRegistrations.clear();
    }

    /** The 3-D Secure method a card is registered with on this device, or null while it is not registered. */
    public synchronized String threeDsAuthMethod(String cardId) {
        JsonObject state = threeDsRegistrations.get(cardId);
        return state == null ? null : state.get("authMethod").getAsString();
    }

    public synchronized String cardState(String cardId) {
        return cards.get(cardId).get("state").getAsString();
    }

    /** The customer's loyalty points balance. */
    public synchronized BigDecimal loyaltyPoints() {
        return points;
    }

    /** The ids of the loyalty offers still open for redemption. */
    public synchronized List<String> loyaltyOfferIds() {
        return new ArrayList<>(offers.keySet());
    }

    /** The value a setting of an entity holds (entity type ISSUINGACCOUNT, PAYMENTCARD or IDENTITY). */
    public synchronized JsonElement settingValue(String entityIdType, String entityId, String key) {
        return settings.get(settingsOwner(entityIdType, entityId)).get(key).get("value").deepCopy();
    }

    /** The loyalty settings of an account: new, offerCreationEnabled, offerNotificationEnabled. */
    public synchronized JsonObject loyaltySettings(String accountId) {
        return loyaltySetting(accountId).deepCopy();
    }

    private Map<String, String> lastPush;

    private void notify(String type, JsonObject data) {
        String requestId = newId("notification");
        JsonObject notification = new JsonObject();
        notification.addProperty("type", type);
        notification.add("data", data);
        notifications.put(requestId, notification);
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("requestId", requestId);
        payload.addProperty("title", type);
        payload.addProperty("body", data.toString());
        payload.addProperty("additionalPayload", true);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("target", "topay-mobile-wallet");
        push.put("payload", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)));
        lastPush = push;
    }

    // ---- seed helpers ----------------------------------------------------------------------------------

    private void addAccount(String id, String name, String currency, String available, String current) {
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("name", name);
        account.addProperty("originalName", name);
        account.addProperty("iban", "CH93 0076 2011 6238 5295 " + id.length());
        account.addProperty("bic", "ALBECHZZ");
        account.addProperty("state", "ACTIVE");
        account.addProperty("currency", currency);
        account.addProperty("type", "CREDIT_CARD_ACCOUNT");
        JsonObject balance = new JsonObject();
        balance.addProperty("available", new BigDecimal(available));
        balance.addProperty("current", new BigDecimal(current));
        balance.addProperty("reserved", BigDecimal.ZERO);
        balance.addProperty("currentOverLimit", false);
        balance.addProperty("type", "CREDIT");
        account.add("accountBalance", balance);
        // The loyalty widget reads the account's loyalty pay id from here; the stand-in keeps loyalty data by account id.
        JsonObject accountInfo = new JsonObject();
        accountInfo.addProperty("integratorIssuingAccountId", id);
        accountInfo.addProperty("selfServicesJson", "[\"PAPERLESS_STATEMENT\"]");
        account.add("additionalInfo", accountInfo);
        accounts.put(id, account);
    }

    private void addCard(String id, String accountId, String name, String panSuffix, String scheme, String type) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("name", name);
        card.addProperty("panSuffix", panSuffix);
        card.addProperty("productName", name);
        card.addProperty("scheme", scheme);
        card.addProperty("state", "ACTIVE");
        card.addProperty("type", type);
        card.addProperty("expiry", "2029-12");
        JsonArray capabilities = new JsonArray();
        // Capabilities by the names the app's card mapping knows (TpmwCard.CardCapability), each once.
        capabilities.add("DIGITIZABLE");
        capabilities.add("THREE_DS_CAPABLE");
        card.add("cardCapabilities", capabilities);
        card.addProperty("cardholderName", identity.get("firstName").getAsString() + " " + identity.get("lastName").getAsString());
        JsonObject additionalInfo = new JsonObject();
        additionalInfo.addProperty("issuingAccountId", accountId);
        // The account's integrator id, by which the app picks an account's cards (here the account id, as in addAccount).
        additionalInfo.addProperty("integratorIssuingAccountId", accountId);
        additionalInfo.addProperty("selfServicesJson", "[\"CARD_MANAGEMENT\",\"CARD_REPLACEMENT\",\"PIN_MAIL\",\"SHOW_PIN\"]");
        // The partner card belongs to a second cardholder.
        additionalInfo.addProperty("belongsToPrimaryCardholder", String.valueOf(!id.equals("card-2")));
        card.add("additionalInfo", additionalInfo);
        cards.put(id, card);
    }

    private void addTransaction(String cardId, String title, BigDecimal amount, String city, String mcc, long timestamp) {
        String accountId = cards.get(cardId).getAsJsonObject("additionalInfo").get("issuingAccountId").getAsString();
        JsonObject account = accounts.get(accountId);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", newId("transaction"));
        transaction.addProperty("cardId", cardId);
        transaction.addProperty("issuingAccountId", accountId);
        // A purchase of the last day and a half is still pending; older ones are posted.
        transaction.addProperty("state", System.currentTimeMillis() - timestamp < 36L * 3600 * 1000 ? "PENDING" : "POSTED");
        transaction.addProperty("type", "PURCHASE");
        transaction.addProperty("title", title);
        transaction.addProperty("effectiveTimestamp", timestamp);
        transaction.addProperty("postingTimestamp", timestamp);
        transaction.addProperty("accountingEntry", "DEBIT");
        transaction.addProperty("amount", amount);
        transaction.addProperty("currency", account.get("currency").getAsString());
        transaction.add("tags", new JsonArray());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("name", title);
        merchant.addProperty("city", city);
        merchant.addProperty("country", "CH");
        merchant.addProperty("postalCode", "8000");
        merchant.addProperty("merchantCategoryCode", mcc);
        merchant.addProperty("merchantCategoryScheme", "ISO18245");
        transaction.add("merchant", merchant);
        // The app's details screen heads a transaction with its time, taken from here as epoch millis.
        JsonObject transactionInfo = new JsonObject();
        transactionInfo.addProperty("transactionTimestamp", String.valueOf(timestamp));
        transaction.add("additionalInfo", transactionInfo);
        transactions.add(transaction);
        JsonObject balance = account.getAsJsonObject("accountBalance");
        balance.addProperty("available", balance.get("available").getAsBigDecimal().subtract(amount));
    }

    /** The payment instructions of a statement as the app's statement details read them: ESR in CHF, IPI otherwise. */
    private JsonObject paymentInstructions(JsonObject statement, JsonObject account, long payableUntil) {
        JsonObject info = new JsonObject();
        boolean esr = "CHF".equals(account.get("currency").getAsString());
        info.addProperty("paymentMethod", esr ? "ESR" : "IPI");
        info.addProperty("minimumPaymentAmount", statement.get("amount").getAsBigDecimal().divide(BigDecimal.TEN).toPlainString());
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        info.addProperty("payableUntil", format.format(new java.util.Date(payableUntil)));
        info.addProperty("bankAccountNumber", "01-16264-8");
        // The reference names the customer and the statement, as the bank's slip does.
        info.addProperty("paymentReferenceNumber", String.format(Locale.ROOT, "%018d%09d",
                Long.parseLong(identity.get("searchableId").getAsString()), statements.size() + 1));
        info.addProperty("depositFor", "Albedor Bank, 8001 Zurich");
        info.addProperty("inFavourOf", identity.get("firstName").getAsString() + " " + identity.get("lastName").getAsString()
                + ", " + account.get("name").getAsString());
        info.addProperty("ibanNumber", account.get("iban").getAsString());
        info.addProperty("bankClearingNumber", "762");
        info.addProperty("swiftNumber", account.get("bic").getAsString());
        info.addProperty("remark", statement.get("title").getAsString() + " " + statement.get("id").getAsString());
        return info;
    }

    private void addOffer(String id, String merchant, BigDecimal amount, long date) {
        JsonObject offer = new JsonObject();
        offer.addProperty("id", id);
        offer.addProperty("exchangeRate", new BigDecimal("0.01"));
        offer.addProperty("validFrom", date);
        offer.addProperty("validTo", date + 30L * 24 * 3600 * 1000);
        offer.addProperty("pointBalanceAtCreation", points);
        JsonObject authorization = new JsonObject();
        authorization.add("currencyAmount", currencyAmount(amount, "CHF"));
        authorization.addProperty("displayName", merchant);
        authorization.addProperty("id", "authorization-" + id);
        offer.add("paymentAuthorization", authorization);
        offers.put(id, offer);
    }

    private static JsonObject currencyAmount(BigDecimal amount, String currency) {
        JsonObject value = new JsonObject();
        value.addProperty("amount", amount);
        value.addProperty("currency", currency);
        return value;
    }

    private static JsonObject setting(String key, String type, JsonElement value, BigDecimal min, BigDecimal step, BigDecimal max) {
        JsonObject setting = new JsonObject();
        setting.addProperty("key", key);
        setting.addProperty("type", type);
        setting.addProperty("editable", true);
        setting.add("value", value);
        if (min != null) {
            setting.addProperty("min", min);
            setting.addProperty("step", step);
            setting.addProperty("max", max);
            setting.addProperty("currencyCode", "CHF");
        }
        setting.add("options", new JsonArray());
        return setting;
    }

    /** Identity settings belong to the logged-in identity, whatever id a request names. */
    private static String settingsOwner(String entityIdType, String entityId) {
        return "IDENTITY".equals(entityIdType) ? entityIdType : entityIdType + ":" + entityId;
    }

    private void putSetting(String entityIdType, String entityId, JsonObject setting) {
        settings.computeIfAbsent(settingsOwner(entityIdType, entityId), key -> new LinkedHashMap<>())
                .put(setting.get("key").getAsString(), setting);
    }

    // ---- the request path --------------------------------------------------------------------------------

    /** The endpoint of a request path {@code /mws/v2/{tenant}/{bank}/{endpoint}}, or null. */
    static String endpointOf(String path) {
        if (!path.startsWith(BASE_PATH)) {
            return null;
        }
        String[] parts = path.substring(BASE_PATH.length()).split("/", 3);
        return parts.length == 3 && !parts[2].isEmpty() ? parts[2] : null;
    }

    static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** An answer in the error envelope. */
    static final class Fault extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        Fault(int status, int errorCode, String errorIdentifier) {
            super(errorIdentifier);
            this.status = status;
            body.addProperty("errorCode", errorCode);
            body.addProperty("errorIdentifier", errorIdentifier);
            body.addProperty("timestamp", System.currentTimeMillis());
            body.add("additionalInfo", new JsonObject());
        }

        Fault info(String key, String value) {
            body.getAsJsonObject("additionalInfo").addProperty(key, value);
            return this;
        }
    }

    private static final class AppInstance {
        final String id;
        final PublicKey publicKey;
        final String challenge;
        boolean registered;
        final Map<String, PublicKey> enrolledKeys = new HashMap<>();

        AppInstance(String id, PublicKey publicKey, String challenge) {
            this.id = id;
            this.publicKey = publicKey;
            this.challenge = challenge;
        }
    }

    private static final class Session {
        final String id;
        final String appInstanceId;
        boolean authenticated;

        Session(String id, String appInstanceId) {
            this.id = id;
            this.appInstanceId = appInstanceId;
        }
    }

    /** A challenge handed out and not answered yet: a refresh of the session or one authentication step. */
    private static final class Pending {
        final String requestId;
        final String type;
        final String appInstanceId;
        final String originalRequestId;
        final String originalUseCase;
        final int stepIndex;
        final JsonObject data = new JsonObject();
        String otp;

        Pending(String requestId, String type, String appInstanceId, String originalRequestId, String originalUseCase, int stepIndex) {
            this.requestId = requestId;
            this.type = type;
            this.appInstanceId = appInstanceId;
            this.originalRequestId = originalRequestId;
            this.originalUseCase = originalUseCase;
            this.stepIndex = stepIndex;
        }

        String challenge(String name) {
            return data.get(name).getAsString();
        }
    }

    /** The next request to this endpoint (e.g. "custom/historyCases") is answered with 6001, the title and message in its additional info. */
    public synchronized void failNextWithRemoteControlledError(String endpoint, String title, String message) {
        remoteControlledErrors.put(endpoint, new Fault(400, 6001, "REMOTE_CONTROLLED_ERROR").info("errorTitle", title).info("errorMessage", message));
    }

    private final Map<String, Fault> remoteControlledErrors = new HashMap<>();

    synchronized Answer apply(String endpoint, JsonObject body) {
        String requestId = newId("request");
        try {
            if (remoteControlledErrors.containsKey(endpoint)) {
                throw remoteControlledErrors.remove(endpoint);
            }
            JsonObject out = route(endpoint, body, requestId);
            if (!out.has("requestId")) {
                out.addProperty("requestId", requestId);
            }
            copy(body, out, "originalRequestId");
            copy(body, out, "originalUseCase");
            if (!out.has("additionalInfo")) {
                out.add("additionalInfo", new JsonObject());
            }
            return new Answer(200, out);
        } catch (Fault fault) {
            if (!fault.body.has("requestId")) {
                fault.body.addProperty("requestId", requestId);
            }
            copy(body, fault.body, "originalRequestId");
            copy(body, fault.body, "originalUseCase");
            return new Answer(fault.status, fault.body);
        }
    }

    private static void copy(JsonObject from, JsonObject to, String name) {
        if (!to.has(name) && from.has(name) && !from.get(name).isJsonNull()) {
            to.add(name, from.get(name));
        }
    }

    private JsonObject route(String endpoint, JsonObject body, String requestId) {
        checkVersion(body);
        switch (endpoint) {
            case "registration/start":
                return startRegistration(body);
            case "registration/finish":
                return finishRegistration(body);
            default:
                break;
        }
        AppInstance appInstance = requireAppInstance(body);
        switch (endpoint) {
            case "refreshsession/start": {
                Pending refresh = newPending("REFRESH", appInstance, null, null, 0);
                JsonObject out = new JsonObject();
                out.addProperty("requestId", refresh.requestId);
                out.addProperty("appInstanceChallenge", refresh.challenge("appInstanceChallenge"));
                return out;
            }
            case "refreshsession/finish": {
                Pending refresh = takePending(body, "REFRESH", appInstance);
                verifySignature(appInstance.publicKey, string(body, "signedAppInstanceChallenge"), refresh.challenge("appInstanceChallenge"));
                Session session = new Session(newId("session"), appInstance.id);
                sessions.put(session.id, session);
                JsonObject out = new JsonObject();
                out.addProperty("mwsSessionId", session.id);
                return out;
            }
            default:
                break;
        }
        Session session = requireSession(body, appInstance);
        if (endpoint.startsWith("authentication/")) {
            return authentication(endpoint.substring("authentication/".length()), body, appInstance, session);
        }
        switch (endpoint) {
            case "update/notificationtoken":
                return new JsonObject();
            case "integratornotification/data":
                return notificationData(body);
            case "integratornotification/alldata":
                return allNotificationData(body);
            default:
                break;
        }
        if (!session.authenticated && endpoint.startsWith("custom/deviceBinding/")) {
            // The login's CUSTOM step (device binding): its two calls come before the session is authenticated.
            Pending customStep = null;
            for (Pending step : pending.values()) {
                customStep = step.type.equals("CUSTOM") && step.appInstanceId.equals(appInstance.id) ? step : customStep;
            }
            if (customStep != null) {
                JsonObject out = authenticated(endpoint, body);
                if (endpoint.startsWith("custom/deviceBinding/finish")) {
                    pending.remove(customStep.requestId);
                    boundAppInstances.add(appInstance.id);
                    session.authenticated = true;
                }
                return out;
            }
        }
        if (!session.authenticated) {
            throw authenticationNeeded(appInstance, requestId, endpoint, body);
        }
        return authenticated(endpoint, body);
    }

    private AppInstance requireAppInstance(JsonObject body) {
        if (blockedAppInstances.contains(optionalString(body, "appInstanceId"))) {
            throw new Fault(403, 1001, "APP_INSTANCE_ILLEGAL");
        }
        if (deletedAppInstances.contains(optionalString(body, "appInstanceId"))) {
            throw new Fault(401, 1037, "APP_INSTANCE_DELETED");
        }
        AppInstance appInstance = appInstances.get(string(body, "appInstanceId"));
        if (appInstance == null || !appInstance.registered) {
            throw new Fault(401, 7150, "APP_INSTANCE_UNKNOWN");
        }
        return appInstance;
    }

    private Session requireSession(JsonObject body, AppInstance appInstance) {
        Session session = sessions.get(string(body, "mwsSessionId"));
        if (session == null || !session.appInstanceId.equals(appInstance.id)) {
            throw new Fault(401, 1030, "SESSION_INVALID");
        }
        return session;
    }

    private JsonObject startRegistration(JsonObject body) {
        PublicKey publicKey = parsePublicKey(string(body, "appInstancePublicKey"));
        AppInstance appInstance = new AppInstance(newId("app-instance"), publicKey, newChallenge());
        appInstances.put(appInstance.id, appInstance);
        JsonObject out = new JsonObject();
        out.addProperty("appInstanceId", appInstance.id);
        out.addProperty("appInstanceChallenge", appInstance.challenge);
        return out;
    }

    private JsonObject finishRegistration(JsonObject body) {
        AppInstance appInstance = appInstances.get(string(body, "appInstanceId"));
        if (appInstance == null) {
            throw new Fault(401, 7151, "REGISTRATION_UNKNOWN");
        }
        verifySignature(appInstance.publicKey, string(body, "signedAppInstanceChallenge"), appInstance.challenge);
        appInstance.registered = true;
        return new JsonObject();
    }

    // ---- authentication ----------------------------------------------------------------------------------

    private JsonObject authentication(String step, JsonObject body, AppInstance appInstance, Session session) {
        switch (step) {
            case "logout":
                sessions.remove(session.id);
                return new JsonObject();
            case "switch":
                return switchStep(body, appInstance);
            case "otp/resend": {
                Pending otp = pending.get(string(body, "requestId"));
                if (otp == null || !"OTP".equals(otp.type)) {
                    throw new Fault(400, 2303, "OTP_EXPIRED");
                }
                otp.otp = lastOtp = newOtp();
                JsonObject out = new JsonObject();
                out.addProperty("target", otp.challenge("target"));
                return out;
            }
            case "documentsigning/check":
                return new JsonObject();
            case "documentsigning/signed": {
                JsonObject out = new JsonObject();
                out.add("documents", signedDocuments);
                return out;
            }
            default:
                break;
        }
        String[] parts = step.split("/");
        if (parts.length != 2) {
            throw unknownEndpoint();
        }
        String type = stepType(parts[0]);
        switch (parts[1]) {
            case "enroll":
                appInstance.enrolledKeys.put(type, parsePublicKey(string(body, "publicKey")));
                return new JsonObject();
            case "start": {
                String originalRequestId = body.has("originalRequestId") && !body.get("originalRequestId").isJsonNull()
                        ? string(body, "originalRequestId") : newId("request");
                String originalUseCase = body.has("originalUseCase") && !body.get("originalUseCase").isJsonNull()
                        ? string(body, "originalUseCase") : "LOGIN";
                int index = Math.max(0, loginSteps.indexOf(type));
                Pending started = newPending(type, appInstance, originalRequestId, originalUseCase, index);
                JsonObject out = started.data.deepCopy();
                out.addProperty("requestId", started.requestId);
                return out;
            }
            case "finish":
                return finishStep(type, body, appInstance, session);
            default:
                throw unknownEndpoint();
        }
    }

    private final JsonArray signedDocuments = new JsonArray();

    private static String stepType(String path) {
        switch (path) {
            case "credentials":
                return "CREDENTIALS";
            case "otp":
                return "OTP";
            case "biometric":
                return "BIO_AUTH";
            case "device":
                return "DEVICE_AUTH";
            case "lockscreen":
                return "LOCKSCREEN_AUTH";
            case "push":
                return "PUSH";
            case "selection":
                return "SELECTION";
            case "documentsigning":
                return "DOC_SIGN";
            case "identifiers":
                return "IDENTIFIERS";
            default:
                throw unknownEndpoint();
        }
    }

    private Pending newPending(String type, AppInstance appInstance, String originalRequestId, String originalUseCase, int stepIndex) {
        Pending step = new Pending(newId("request"), type, appInstance.id, originalRequestId, originalUseCase, stepIndex);
        step.data.addProperty("appInstanceChallenge", newChallenge());
        switch (type) {
            case "CREDENTIALS":
                step.data.addProperty("credentialsChallenge", newChallenge());
                break;
            case "OTP":
                step.otp = lastOtp = newOtp();
                step.data.addProperty("target", "+41 79 *** ** 12");
                break;
            case "BIO_AUTH":
                step.data.addProperty("biometricChallenge", newChallenge());
                break;
            case "DEVICE_AUTH":
                step.data.addProperty("deviceChallenge", newChallenge());
                break;
            case "LOCKSCREEN_AUTH":
                step.data.addProperty("lockscreenChallenge", newChallenge());
                break;
            case "PUSH":
                step.data.addProperty("pushId", newId("push"));
                step.data.addProperty("verificationCode", newOtp().substring(0, 4));
                break;
            case "SELECTION": {
                JsonArray options = new JsonArray();
                for (String key : new String[] {"SMS", "EMAIL"}) {
                    JsonObject option = new JsonObject();
                    option.addProperty("key", key);
                    option.addProperty("title", key);
                    option.addProperty("description", "Send the code by " + key.toLowerCase(Locale.ROOT));
                    options.add(option);
                }
                step.data.add("options", options);
                break;
            }
            case "DOC_SIGN": {
                JsonArray documents = new JsonArray();
                JsonObject document = new JsonObject();
                document.addProperty("id", newId("document"));
                document.addProperty("type", "TEXT");
                document.addProperty("title", "Terms and conditions");
                document.addProperty("subtitle", "Version " + (signedDocuments.size() + 1));
                document.addProperty("content", "I accept the terms and conditions.");
                document.add("additionalInfo", new JsonObject());
                documents.add(document);
                step.data.add("documents", documents);
                break;
            }
            default:
                break;
        }
        pending.put(step.requestId, step);
        return step;
    }

    private Pending takePending(JsonObject body, String type, AppInstance appInstance) {
        Pending step = pending.remove(string(body, "requestId"));
        if (step == null || !step.type.equals(type) || !step.appInstanceId.equals(appInstance.id)) {
            throw new Fault(400, 4021, "AUTHENTICATION_REQUEST_UNKNOWN");
        }
        return step;
    }

    /** The answer to a call that needs an authenticated session: the first step of the login, as nextStep. */
    private Fault authenticationNeeded(AppInstance appInstance, String requestId, String endpoint, JsonObject body) {
        String originalRequestId = body.has("originalRequestId") && !body.get("originalRequestId").isJsonNull()
                ? string(body, "originalRequestId") : requestId;
        String firstStep = loginSteps.get(0);
        String alternative = null;
        if (appInstance.enrolledKeys.containsKey("BIO_AUTH")) {
            alternative = firstStep;
            firstStep = "BIO_AUTH";
        }
        Pending step = newPending(firstStep, appInstance, originalRequestId, endpoint, 0);
        Fault fault = nextStepFault(step);
        if (alternative != null) {
            Pending alternativeStep = newPending(alternative, appInstance, originalRequestId, endpoint, 0);
            fault.body.addProperty("altNextStep", alternative);
            fault.body.add("altNextStepData", alternativeStep.data.deepCopy());
            fault.body.addProperty("altNextStepSwitchType", "REMOTE");
        }
        return fault;
    }

    private Fault nextStepFault(Pending step) {
        Fault fault = new Fault(401, 1010, "AUTHENTICATION_REQUIRED");
        fault.body.addProperty("requestId", step.requestId);
        fault.body.addProperty("originalRequestId", step.originalRequestId);
        fault.body.addProperty("originalUseCase", step.originalUseCase);
        fault.body.addProperty("nextStep", step.type);
        fault.body.add("nextStepData", step.data.deepCopy());
        if (step.type.equals("CUSTOM") && !customNextStep.equals("DEVICE_BINDING")) {
            // A self-registration to continue: the IAM pages take it up by a single sign-on ticket.
            fault.info("ssoTicket", newId("ticket"));
        }
        return step.type.equals("CUSTOM") ? fault.info("customNextStep", customNextStep) : fault;
    }

    private JsonObject finishStep(String type, JsonObject body, AppInstance appInstance, Session session) {
        if (userLocked) {
            throw new Fault(403, 1008, "USER_LOCKED");
        }
        Pending step = takePending(body, type, appInstance);
        verifySignature(appInstance.publicKey, string(body, "signedAppInstanceChallenge"), step.challenge("appInstanceChallenge"));
        switch (type) {
            case "CREDENTIALS":
                if (!credentialsMatch(string(body, "credentials"))) {
                    throw new Fault(401, 1013, "CREDENTIALS_INVALID");
                }
                break;
            case "OTP":
                if (!step.otp.equals(string(body, "otp"))) {
                    pending.put(step.requestId, step);
                    throw new Fault(401, 2301, "OTP_INVALID").info("retriesRemaining", "2");
                }
                break;
            case "BIO_AUTH":
            case "DEVICE_AUTH":
            case "LOCKSCREEN_AUTH": {
                PublicKey key = appInstance.enrolledKeys.get(type);
                if (key == null) {
                    throw new Fault(401, 7351, "NOT_ENROLLED");
                }
                String challengeName = type.equals("BIO_AUTH") ? "biometricChallenge"
                        : type.equals("DEVICE_AUTH") ? "deviceChallenge" : "lockscreenChallenge";
                String signedName = "signed" + Character.toUpperCase(challengeName.charAt(0)) + challengeName.substring(1);
                verifySignature(key, string(body, signedName), step.challenge(challengeName));
                break;
            }
            case "PUSH":
                if (!step.challenge("pushId").equals(string(body, "pushId"))) {
                    throw new Fault(401, 4021, "PUSH_UNKNOWN");
                }
                break;
            case "SELECTION": {
                String selected = string(body, "selectedOption");
                boolean offered = false;
                for (JsonElement option : step.data.getAsJsonArray("options")) {
                    offered |= option.getAsJsonObject().get("key").getAsString().equals(selected);
                }
                if (!offered) {
                    throw new Fault(400, 4021, "SELECTION_INVALID");
                }
                break;
            }
            case "DOC_SIGN":
                for (JsonElement document : step.data.getAsJsonArray("documents")) {
                    if (!body.has("signedDocumentIds") || !body.getAsJsonArray("signedDocumentIds").contains(document.getAsJsonObject().get("id"))) {
                        throw new Fault(400, 4021, "DOCUMENT_NOT_SIGNED");
                    }
                    JsonObject signed = document.getAsJsonObject().deepCopy();
                    signed.addProperty("signedAtTimestamp", System.currentTimeMillis());
                    signedDocuments.add(signed);
                }
                break;
            case "IDENTIFIERS":
                if (!body.has("identifiers") || !body.getAsJsonObject("identifiers").toString().contains("\"" + username + "\"")) {
                    throw new Fault(401, 1013, "IDENTIFIER_UNKNOWN");
                }
                break;
            default:
                break;
        }
        int next = step.stepIndex + 1;
        if (next < loginSteps.size() && loginSteps.get(next).equals("CUSTOM") && customNextStep.equals("DEVICE_BINDING")
                && boundAppInstances.contains(appInstance.id)) {
            // The device of this app instance is bound already: its logins skip the binding step.
            next++;
        }
        if (loginSteps.indexOf(type) == step.stepIndex && next < loginSteps.size()) {
            Pending nextStep = newPending(loginSteps.get(next), appInstance, step.originalRequestId, step.originalUseCase, next);
            throw nextStepFault(nextStep);
        }
        session.authenticated = true;
        return new JsonObject();
    }

    /** The alternative of the flow's current step: the step pending for the flow is exchanged. */
    private JsonObject switchStep(JsonObject body, AppInstance appInstance) {
        String originalRequestId = string(body, "originalRequestId");
        Pending current = null;
        for (Pending step : pending.values()) {
            if (originalRequestId.equals(step.originalRequestId) && step.appInstanceId.equals(appInstance.id)) {
                current = step;
            }
        }
        if (current == null) {
            throw new Fault(400, 4021, "AUTHENTICATION_REQUEST_UNKNOWN");
        }
        String alternative = current.type.equals("BIO_AUTH") ? loginSteps.get(0) : "OTP";
        pending.values().removeIf(step -> originalRequestId.equals(step.originalRequestId));
        throw nextStepFault(newPending(alternative, appInstance, current.originalRequestId, current.originalUseCase, 0));
    }

    /**
     * The credentials come as a JWE for the e2ee key (decrypted here) or plain; they match when they are the
     * password or a JSON object holding it.
     */
    private boolean credentialsMatch(String credentials) {
        String plain = credentials;
        if (credentials.split("\\.").length == 5) {
            try {
                JWEObject jwe = JWEObject.parse(credentials);
                jwe.decrypt(new RSADecrypter(e2eeKeyPair.getPrivate()));
                plain = jwe.getPayload().toString();
            } catch (Exception e) {
                return false;
            }
        }
        if (password.equals(plain)) {
            return true;
        }
        try {
            JsonObject json = com.google.gson.JsonParser.parseString(plain).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (entry.getValue().isJsonPrimitive() && password.equals(entry.getValue().getAsString())) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    // ---- authenticated calls -----------------------------------------------------------------------------

    private JsonObject authenticated(String endpoint, JsonObject body) {
        JsonObject out = new JsonObject();
        switch (endpoint) {
            case "identity":
                out.add("identity", identity.deepCopy());
                return out;
            case "paymentcards/cards":
                out.add("cards", MwsServer.array(copies(cards.values())));
                return out;
            case "paymentcards/cardimage":
                requireCard(string(body, "cardId"));
                return image(out, "frontSide", body.get("width").getAsInt(), new Color(0x20, 0x40, 0x80));
            case "paymentcards/update/cardstate": {
                JsonObject card = requireCard(string(body, "cardId"));
                card.addProperty("state", cardStateAfter(string(body, "cardState"), "BLOCK", "UNBLOCK"));
                return out;
            }
            case "issuingaccountmanagement/issuingaccounts":
                out.add("issuingAccounts", MwsServer.array(copies(accounts.values())));
                return out;
            case "issuingaccountmanagement/issuingaccountimage":
                requireAccount(string(body, "issuingAccountId"));
                return image(out, "image", body.get("width").getAsInt(), new Color(0x60, 0x20, 0x40));
            case "transactions":
                return transactions(body, out);
            case "statementmanagement/statements": {
                String accountId = string(body, "issuingAccountId");
                requireAccount(accountId);
                JsonArray list = new JsonArray();
                for (JsonObject statement : statements.values()) {
                    if (accountId.equals(statement.get("issuingAccountId").getAsString())) {
                        JsonObject copy = statement.deepCopy();
                        copy.remove("issuingAccountId");
                        list.add(copy);
                    }
                }
                out.add("statements", list);
                return out;
            }
            case "statementmanagement/statementpdf": {
                JsonObject statement = statements.get(string(body, "statementId"));
                if (statement == null) {
                    throw notFound("STATEMENT_NOT_FOUND");
                }
                out.addProperty("pdf", Base64.getEncoder().encodeToString(pdf(statement)));
                return out;
            }
            case "settings": {
                Map<String, JsonObject> entitySettings = settings.get(settingsOwner(string(body, "entityIdType"), optionalString(body, "entityId")));
                out.add("settings", MwsServer.array(entitySettings == null ? List.of() : copies(entitySettings.values())));
                return out;
            }
            case "settings/update":
                return updateSetting(body, out);
            case "localization":
                out.add("localization", new JsonObject());
                return out;
            case "3ds/registration/start": {
                JsonArray methods = new JsonArray();
                methods.add("BIOMETRIC_AND_PIN");
                methods.add("PIN");
                out.add("threeDsAuthMethods", methods);
                out.addProperty("encryptionChallenge", newChallenge());
                out.addProperty("requestId", newId("request"));
                lastThreeDsRequestId.put(out.get("requestId").getAsString(), string(body, "entityId"));
                // The key the app encrypts the chosen 3-D Secure PIN for: the e2ee key, as a JWK in a JSON string.
                JsonObject startInfo = new JsonObject();
                startInfo.addProperty("jwkPinCertificate", e2eeKey().getAsJsonObject("data")
                        .getAsJsonObject("attributes").getAsJsonObject("publicKey").toString());
                out.add("additionalInfo", startInfo);
                return out;
            }
            case "3ds/registration/finish": {
                String cardId = lastThreeDsRequestId.remove(string(body, "requestId"));
                if (cardId == null || threeDsPin(optionalString(body, "pin")) == null) {
                    throw new Fault(400, 4021, "REGISTRATION_REQUEST_UNKNOWN");
                }
                // An entity id that names no card registers every card of the customer.
                for (String registered : cards.containsKey(cardId) ? List.of(cardId) : List.copyOf(cards.keySet())) {
                    JsonObject state = new JsonObject();
                    state.addProperty("state", "REGISTERED_THIS_DEVICE");
                    state.addProperty("target", "");
                    state.addProperty("authMethod", string(body, "selectedThreeDsAuthMethod"));
                    threeDsRegistrations.put(registered, state);
                }
                JsonObject counts = new JsonObject();
                counts.addProperty("NUMBER_OF_TOTAL_CARDS", String.valueOf(cards.size()));
                counts.addProperty("NUMBER_OF_ENROLLED_CARDS", String.valueOf(threeDsRegistrations.size()));
                out.add("additionalInfo", counts);
                return out;
            }
            case "3ds/registration/state": {
                JsonObject states = new JsonObject();
                for (String cardId : cards.keySet()) {
                    JsonObject state = threeDsRegistrations.get(cardId);
                    if (state == null) {
                        state = new JsonObject();
                        state.addProperty("state", "NOT_REGISTERED");
                    }
                    states.add(cardId, state.deepCopy());
                }
                out.add("card3dsState", states);
                JsonObject stateInfo = new JsonObject();
                stateInfo.addProperty("HAS_CARDS_FOR_3DS", threeDsRegistrations.size() < cards.size());
                out.add("additionalInfo", stateInfo);
                return out;
            }
            case "3ds/merchantwhitelist": {
                JsonArray list = new JsonArray();
                for (String cardId : cards.keySet()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("cardId", cardId);
                    entry.add("merchantWhitelist", MwsServer.array(copies(merchantWhitelist.getOrDefault(cardId, List.of()))));
                    list.add(entry);
                }
                out.add("merchantWhiteListByCardId", list);
                return out;
            }
            case "3ds/merchantwhitelist/update": {
                String cardId = string(body, "cardId");
                requireCard(cardId);
                List<JsonObject> merchants = new ArrayList<>();
                for (JsonElement name : body.getAsJsonArray("merchantWhitelist")) {
                    JsonObject merchant = new JsonObject();
                    merchant.addProperty("merchantName", name.getAsString());
                    merchant.addProperty("dateUpdated", System.currentTimeMillis());
                    merchants.add(merchant);
                }
                merchantWhitelist.put(cardId, merchants);
                return out;
            }
            case "3ds/identification/identify": {
                String cardId = cards.keySet().iterator().next();
                out.addProperty("cardId", cardId);
                out.addProperty("identificationStatus", threeDsRegistrations.containsKey(cardId) ? "IDENTITY_CONFIRMED" : "ID_CODE_REQUESTED");
                return out;
            }
            default:
                if (endpoint.startsWith("custom/")) {
                    if (endpoint.startsWith("custom/authentication/customlogout")) {
                        // The app's own logout ends the session it is sent in, as the plain logout does.
                        sessions.remove(string(body, "mwsSessionId"));
                    }
                    out.add("payload", custom(endpoint.substring("custom/".length()), payload(body)));
                    return out;
                }
                throw unknownEndpoint();
        }
    }

    private final Map<String, String> lastThreeDsRequestId = new HashMap<>();

    /** The PIN a 3-D Secure registration chose: a JWE for the e2ee key holding {"secrets": {"pin": ...}}, or null. */
    private String threeDsPin(String encryptedPin) {
        try {
            JWEObject jwe = JWEObject.parse(encryptedPin);
            jwe.decrypt(new RSADecrypter(e2eeKeyPair.getPrivate()));
            JsonObject secrets = com.google.gson.JsonParser.parseString(jwe.getPayload().toString())
                    .getAsJsonObject().getAsJsonObject("secrets");
            return secrets.get("pin").getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject transactions(JsonObject body, JsonObject out) {
        String entityIdType = optionalString(body, "entityIdType");
        String entityId = optionalString(body, "entityId");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject transaction : transactions) {
            if (entityId != null && !entityId.equals(entityValue(transaction, entityIdType))) {
                continue;
            }
            if (body.has("criteria") && body.get("criteria").isJsonArray()) {
                boolean all = true;
                for (JsonElement criterion : body.getAsJsonArray("criteria")) {
                    all &= matches(transaction, criterion.getAsJsonObject());
                }
                if (!all) {
                    continue;
                }
            }
            matching.add(transaction);
        }
        matching.sort(Comparator.comparing((JsonObject t) -> t.get("effectiveTimestamp").getAsLong()).reversed());
        String before = optionalString(body, "before");
        int start = 0;
        if (before != null) {
            for (int i = 0; i < matching.size(); i++) {
                if (matching.get(i).get("id").getAsString().equals(before)) {
                    start = i + 1;
                }
            }
        }
        List<JsonObject> page = matching.subList(start, Math.min(matching.size(), start + PAGE_SIZE));
        out.add("transactions", MwsServer.array(copies(page)));
        if (start + PAGE_SIZE < matching.size()) {
            out.addProperty("before", page.get(page.size() - 1).get("id").getAsString());
        } else {
            out.add("before", JsonNull.INSTANCE);
        }
        return out;
    }

    private String entityValue(JsonObject transaction, String entityIdType) {
        if ("ISSUINGACCOUNT".equals(entityIdType)) {
            return transaction.get("issuingAccountId").getAsString();
        }
        if ("STATEMENT".equals(entityIdType)) {
            // The statement of the transaction's account whose period holds it, if any.
            long timestamp = transaction.get("effectiveTimestamp").getAsLong();
            for (JsonObject statement : statements.values()) {
                if (statement.get("issuingAccountId").equals(transaction.get("issuingAccountId"))
                        && timestamp >= statement.get("timestampFrom").getAsLong() && timestamp <= statement.get("timestampTo").getAsLong()) {
                    return statement.get("id").getAsString();
                }
            }
            return null;
        }
        if ("IDENTITY".equals(entityIdType)) {
            return "identity-1";
        }
        return transaction.get("cardId").getAsString();
    }

    /** One criterion as the client sends it: DATE, AMOUNT or ENTITY_ID_TYPE; others match everything. */
    private boolean matches(JsonObject transaction, JsonObject criterion) {
        switch (optionalString(criterion, "criteriaType") == null ? "" : criterion.get("criteriaType").getAsString()) {
            case "DATE": {
                long timestamp = transaction.get(targetField(transaction, criterion, "effectiveTimestamp")).getAsLong();
                return (!present(criterion, "minimumDate") || timestamp >= criterion.get("minimumDate").getAsLong())
                        && (!present(criterion, "maximumDate") || timestamp <= criterion.get("maximumDate").getAsLong());
            }
            case "AMOUNT": {
                BigDecimal amount = transaction.get(targetField(transaction, criterion, "amount")).getAsBigDecimal();
                return (!present(criterion, "minimumAmount") || amount.compareTo(criterion.get("minimumAmount").getAsBigDecimal()) >= 0)
                        && (!present(criterion, "maximumAmount") || amount.compareTo(criterion.get("maximumAmount").getAsBigDecimal()) <= 0);
            }
            case "ENTITY_ID_TYPE": {
                String value = entityValue(transaction, optionalString(criterion, "entityIdType"));
                for (JsonElement id : criterion.getAsJsonArray("entityIds")) {
                    if (id.getAsString().equals(value)) {
                        return true;
                    }
                }
                return false;
            }
            default:
                return true;
        }
    }

    /** The field a criterion names in its targetFields (the first one the transaction has), else the default. */
    private static String targetField(JsonObject transaction, JsonObject criterion, String fallback) {
        if (criterion.has("targetFields") && criterion.get("targetFields").isJsonArray()) {
            for (JsonElement field : criterion.getAsJsonArray("targetFields")) {
                if (present(transaction, field.getAsString())) {
                    return field.getAsString();
                }
            }
        }
        return fallback;
    }

    private JsonObject updateSetting(JsonObject body, JsonObject out) {
        Map<String, JsonObject> entitySettings = settings.get(settingsOwner(string(body, "entityIdType"), optionalString(body, "entityId")));
        JsonObject update = body.getAsJsonObject("setting");
        JsonObject setting = entitySettings == null ? null : entitySettings.get(string(update, "key"));
        if (setting == null) {
            throw notFound("SETTING_NOT_FOUND");
        }
        if (!setting.get("editable").getAsBoolean()) {
            throw new Fault(409, 4009, "SETTING_NOT_EDITABLE");
        }
        JsonElement value = update.has("value") ? update.get("value") : JsonNull.INSTANCE;
        if (setting.has("min") && !value.isJsonNull()) {
            BigDecimal number = value.getAsBigDecimal();
            if (number.compareTo(setting.get("min").getAsBigDecimal()) < 0 || number.compareTo(setting.get("max").getAsBigDecimal()) > 0) {
                throw new Fault(400, 4010, "SETTING_OUT_OF_RANGE");
            }
        }
        if ("SELECTION".equals(setting.get("type").getAsString())) {
            boolean offered = false;
            for (JsonElement option : setting.getAsJsonArray("options")) {
                offered |= option.getAsJsonObject().get("key").equals(value);
            }
            if (!offered) {
                throw new Fault(400, 4010, "SETTING_OPTION_UNKNOWN");
            }
        }
        if ("BOOLEAN".equals(setting.get("type").getAsString())
                && !(value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean())) {
            throw new Fault(400, 4010, "SETTING_NOT_BOOLEAN");
        }
        setting.add("value", value);
        return out;
    }

    // ---- custom/{feature}/{endpoint} and custom/{endpoint} --------------------------------------------

    private static JsonObject payload(JsonObject body) {
        return body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : new JsonObject();
    }

    private JsonElement custom(String path, JsonObject payload) {
        JsonObject out = new JsonObject();
        switch (path.endsWith("/") ? path.substring(0, path.length() - 1) : path) {
            case "updateCardBlockStatus": {
                JsonObject card = requireCard(string(payload, "cardId"));
                // A block the issuer set is not the holder's to change.
                if ("BLOCKED_BY_ISSUER".equals(card.get("state").getAsString())) {
                    out.add("failureInfos", failure("SelfServices-FC-0006", "CARD_BLOCKED_BY_ISSUER"));
                    return out;
                }
                card.addProperty("state", cardStateAfter(string(payload, "status"), "BLOCKED_BY_USER", "NOT_BLOCKED"));
                if (!"ACTIVE".equals(card.get("state").getAsString())) {
                    JsonObject data = new JsonObject();
                    data.addProperty("notificationSubType", "BLOCKED_CARD");
                    data.addProperty("entityId", card.get("id").getAsString());
                    data.addProperty("entityIdType", "PAYMENTCARD");
                    data.addProperty("title", "Card blocked");
                    data.addProperty("body", "Your card " + card.get("id").getAsString() + " is blocked.");
                    notify("CUSTOM", data);
                }
                return out;
            }
            case "cardReplacement/info":
            case "cardReplacement/submit": {
                requireCard(string(payload, "cardId"));
                // The app reads any failureInfos as a failure, so a success leaves them out.
                if (hasOpenCase("CARD_REPLACEMENT", string(payload, "cardId"))) {
                    out.add("failureInfos", failure("SelfServices-FC-0001", "ALREADY_REQUESTED"));
                }
                JsonObject fee = new JsonObject();
                fee.addProperty("amount", "20.00");
                fee.addProperty("currency", "CHF");
                fee.addProperty("vipPerson", false);
                out.add("serviceFee", fee);
                out.add("mailingInfo", mailingInfo());
                out.add("personInfo", personInfo());
                if (path.endsWith("submit") && !out.has("failureInfos")) {
                    out.add("replacementAgreement", payload.get("replacementAgreement"));
                    out.add("caseInfo", newCase("CARD_REPLACEMENT", string(payload, "cardId"), null));
                }
                return out;
            }
            case "pinMailer/info":
            case "pinMailer/submit":
                requireCard(string(payload, "cardId"));
                if (hasOpenCase("FORGOT_PIN", string(payload, "cardId"))) {
                    out.add("failureInfos", failure("SelfServices-FC-0001", "ALREADY_REQUESTED"));
                }
                out.add("personInfo", personInfo());
                out.add("mailingInfo", mailingInfo());
                if (path.endsWith("submit") && !out.has("failureInfos")) {
                    out.add("caseInfo", newCase("FORGOT_PIN", string(payload, "cardId"), null));
                }
                return out;
            case "showPin": {
                requireCard(string(payload, "cardId"));
                pinCertificates.put(string(payload, "cardId"), string(payload, "certificate"));
                if (pinChannel != null) {
                    try {
                        pinChannel.accept(encryptedPin(string(payload, "cardId"), cardPins.get(string(payload, "cardId"))));
                    } catch (java.security.GeneralSecurityException e) {
                        throw new IllegalStateException(e);
                    }
                }
                JsonObject caseInfo = new JsonObject();
                caseInfo.addProperty("type", "SHOW_PIN");
                caseInfo.addProperty("status", "OPEN");
                out.add("caseInfo", caseInfo);
                return out;
            }
            case "residentialAddress/info": {
                out.add("mailingInfo", mailingInfo());
                out.add("personInfo", personInfo());
                JsonObject userData = new JsonObject();
                userData.addProperty("username", username);
                userData.addProperty("mobileNumber", "+41 79 *** ** 12");
                out.add("userData", userData);
                return out;
            }
            case "residentialAddress/submit": {
                JsonObject address = payload.getAsJsonObject("newAddressValue").deepCopy();
                addresses.put("PENDING", address);
                out.add("caseInfo", newCase("ADDRESS_UPDATE", null, address));
                // The change waits for its activation date ("activateOn"): the case stays scheduled, and cancellable, until then.
                cases.get(cases.size() - 1).addProperty("status", "SCHEDULED");
                return out;
            }
            case "residentialAddress/cancelUpdate": {
                addresses.remove("PENDING");
                for (JsonObject historyCase : cases) {
                    if ("ADDRESS_UPDATE".equals(historyCase.get("type").getAsString())
                            && (!payload.has("caseId") || string(payload, "caseId").equals(historyCase.get("id").getAsString()))) {
                        historyCase.addProperty("status", "CLOSED");
                        historyCase.addProperty("closureReason", "CANCELED");
                    }
                }
                JsonObject caseInfo = new JsonObject();
                caseInfo.addProperty("type", "ADDRESS_UPDATE");
                caseInfo.addProperty("status", "CLOSED");
                out.add("caseInfo", caseInfo);
                return out;
            }
            case "historyCases": {
                JsonArray list = new JsonArray();
                JsonArray types = payload.has("caseTypes") && payload.get("caseTypes").isJsonArray() ? payload.getAsJsonArray("caseTypes") : null;
                for (JsonObject historyCase : cases) {
                    if (types == null || types.contains(historyCase.get("type"))) {
                        list.add(historyCase.deepCopy());
                    }
                }
                out.add("cases", list);
                out.add("paginationCursor", JsonNull.INSTANCE);
                return out;
            }
            case "statementmanagement/getdelivery": {
                requireAccount(string(payload, "accountId"));
                String active = statementDelivery.get(string(payload, "accountId"));
                out.addProperty("isDeliverySettingModifiable", true);
                out.addProperty("activeDeliverySetting", active);
                JsonArray actions = new JsonArray();
                actions.add("DIGITAL_DELIVERY_ONLY".equals(active) ? "MODIFY_INTO_PAPER" : "MODIFY_INTO_DIGITAL");
                out.add("allowedModifyActions", actions);
                // Paper statements cost a fee; going back to paper is charged.
                JsonObject fee = new JsonObject();
                fee.addProperty("amount", "DIGITAL_DELIVERY_ONLY".equals(active) ? "2.00" : "0.00");
                fee.addProperty("currency", "CHF");
                out.add("serviceFee", fee);
                return out;
            }
            case "statementmanagement/updatedelivery": {
                requireAccount(string(payload, "accountId"));
                String action = string(payload, "modifyAction");
                boolean digital = "DIGITAL_DELIVERY_ONLY".equals(statementDelivery.get(string(payload, "accountId")));
                boolean toPaper = action.equals("MODIFY_INTO_PAPER");
                if (toPaper != digital || !toPaper && !action.equals("MODIFY_INTO_DIGITAL") && !action.equals("OPTIN_TO_DIGITAL")) {
                    throw new Fault(400, 4002, "DELIVERY_ACTION_NOT_ALLOWED");
                }
                statementDelivery.put(string(payload, "accountId"), toPaper ? "PAPER_DELIVERY_ONLY" : "DIGITAL_DELIVERY_ONLY");
                out.add("caseInfo", newCase(toPaper ? "STATEMENT_PAPERLESS_DISABLE" : "STATEMENT_PAPERLESS_ENABLE", null, null));
                return out;
            }
            case "declinedTransactions": {
                JsonArray list = new JsonArray();
                String accountId = string(payload, "accountId");
                requireAccount(accountId);
                JsonArray reasons = payload.getAsJsonArray("declineReasons");
                for (JsonObject declinedAuthorization : declined) {
                    String cardAccount = cards.get(declinedAuthorization.get("cardId").getAsString())
                            .getAsJsonObject("additionalInfo").get("issuingAccountId").getAsString();
                    if (accountId.equals(cardAccount)
                            && (reasons == null || reasons.size() == 0 || reasons.contains(declinedAuthorization.get("declineReason")))) {
                        list.add(declinedAuthorization.deepCopy());
                    }
                }
                out.add("declinedTransactions", list);
                out.add("paginationCursor", JsonNull.INSTANCE);
                return out;
            }
            case "loyaltyPay/getLoyaltyData":
                return loyaltyData(payload);
            case "loyaltyPay/updateOffer":
                return redeemOffer(payload);
            case "loyaltyPay/updateServiceSettings":
                loyaltySetting(string(payload, "issuingAccountId")).addProperty("offerCreationEnabled", payload.get("enableOfferCreation").getAsBoolean());
                return out;
            case "loyaltyPay/updateNotificationSettings":
                loyaltySetting(string(payload, "accountId")).addProperty("offerNotificationEnabled", payload.get("enableOfferNotification").getAsBoolean());
                return out;
            case "loyaltyPay/createSettings": {
                JsonArray list = new JsonArray();
                for (JsonElement id : payload.getAsJsonArray("accountIds")) {
                    JsonObject setting = new JsonObject();
                    setting.addProperty("accountId", id.getAsString());
                    setting.addProperty("loyaltyProgram", "MEMBERSHIP_REWARDS");
                    JsonObject info = loyaltySetting(id.getAsString());
                    setting.add("settingsInfo", info.deepCopy());
                    info.addProperty("new", false);
                    list.add(setting);
                }
                out.add("loyaltyPaySettings", list);
                return out;
            }
            case "deviceBinding/start":
                boundDevice = string(payload, "deviceId");
                lastOtp = newOtp();
                out.addProperty("resendRequestTimer", 30);
                return out;
            case "deviceBinding/finish":
                if (lastOtp == null || !lastOtp.equals(string(payload, "verificationId"))
                        || !string(payload, "deviceId").equals(boundDevice)) {
                    throw new Fault(400, 2301, "DEVICE_BINDING_CODE_INVALID");
                }
                lastOtp = null;
                return out;
            case "3ds/unenroll":
                // The device's 3-D Secure enrolment (its emCertId) ends, and with it every card's registration.
                string(payload, "emCertId");
                threeDsRegistrations.clear();
                return out;
            case "authentication/customlogout":
                return out;
            case "issueSsoTicket":
                out.addProperty("ssoTicket", newId("ticket"));
                return out;
            case "appRating":
                out.addProperty("androidAppRatingActive", true);
                out.addProperty("activeDayTimeStart", 8);
                out.addProperty("activeDayTimeEnd", 20);
                out.addProperty("userScoreThreshold", 4);
                return out;
            default:
                throw unknownEndpoint();
        }
    }

    /** A card blocked by its holder, or active again; any other command is refused. */
    private static String cardStateAfter(String command, String block, String unblock) {
        if (block.equals(command)) {
            return "BLOCKED_BY_CARDHOLDER";
        }
        if (unblock.equals(command)) {
            return "ACTIVE";
        }
        throw new Fault(400, 4001, "CARD_STATE_INVALID");
    }

    private final Map<String, String> pinCertificates = new HashMap<>();
    private final Map<String, String> cardPins = new HashMap<>(Map.of("card-1", "4711", "card-2", "0815", "card-3", "2580"));
    private java.util.function.Consumer<String> pinChannel;
    private String boundDevice;

    /** Where the bank sends a card's PIN, encrypted for the app, once the app asks to show it (the app's auth SDK connection). */
    public synchronized void setPinChannel(java.util.function.Consumer<String> channel) {
        pinChannel = channel;
    }

    /** The card's PIN, as the bank keeps it. */
    public synchronized String cardPin(String cardId) {
        return cardPins.get(cardId);
    }

    /**
     * The card's PIN encrypted (RSA-OAEP, SHA-256 with MGF1 SHA-1) for the certificate the app sent with its
     * show-PIN request, base64: what the bank hands to the app's PIN channel.
     */
    public synchronized String encryptedPin(String cardId, String pin) throws java.security.GeneralSecurityException {
        java.security.cert.Certificate certificate = java.security.cert.CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(pinCertificates.get(cardId).getBytes(StandardCharsets.US_ASCII)));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, certificate.getPublicKey(), new javax.crypto.spec.OAEPParameterSpec(
                "SHA-256", "MGF1", java.security.spec.MGF1ParameterSpec.SHA1, javax.crypto.spec.PSource.PSpecified.DEFAULT));
        return Base64.getEncoder().encodeToString(cipher.doFinal(pin.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject loyaltySetting(String accountId) {
        requireAccount(accountId);
        return loyaltySettings.get(accountId);
    }

    /** Whether the card has a case of this type that is not closed yet. */
    private boolean hasOpenCase(String type, String cardId) {
        for (JsonObject historyCase : cases) {
            if (type.equals(historyCase.get("type").getAsString()) && historyCase.get("cardId").isJsonPrimitive()
                    && cardId.equals(historyCase.get("cardId").getAsString())
                    && !"CLOSED".equals(historyCase.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray failure(String code, String reason) {
        JsonObject failure = new JsonObject();
        failure.addProperty("code", code);
        failure.addProperty("reason", reason);
        JsonArray failures = new JsonArray();
        failures.add(failure);
        return failures;
    }

    private JsonObject newCase(String type, String cardId, JsonObject address) {
        JsonObject historyCase = new JsonObject();
        historyCase.addProperty("id", newId("case"));
        historyCase.addProperty("category", type.equals("FORGOT_PIN") ? "PIN_REQUEST"
                : type.equals("ADDRESS_UPDATE") ? "CUSTOMER_DATA_CHANGE" : "ACCOUNT_MANAGEMENT");
        historyCase.addProperty("type", type);
        historyCase.addProperty("status", "CREATED");
        // Dates in the form the app's case store reads (HistoryCaseMapper.DATE_FORMAT), in UTC.
        String now = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now());
        historyCase.addProperty("creationDate", now);
        historyCase.addProperty("lastModified", now);
        historyCase.addProperty("cardId", cardId);
        historyCase.add("tasks", new JsonArray());
        cases.add(historyCase);
        JsonObject data = new JsonObject();
        data.addProperty("notificationSubType", "CASE_STATUS_UPDATE");
        data.addProperty("entityId", identity.get("id").getAsString());
        data.addProperty("entityIdType", "IDENTITY");
        data.addProperty("title", "Your request");
        data.addProperty("body", "Your request " + historyCase.get("id").getAsString() + " was received.");
        data.addProperty("caseId", historyCase.get("id").getAsString());
        notify("CUSTOM", data);
        JsonObject caseInfo = new JsonObject();
        caseInfo.addProperty("type", type);
        caseInfo.addProperty("status", "CREATED");
        return caseInfo;
    }

    private JsonObject mailingInfo() {
        JsonObject address = addresses.get("RESIDENTIAL");
        JsonObject mailing = new JsonObject();
        // A pending change must be done or cancelled before the next one.
        mailing.addProperty("canUpdate", !addresses.containsKey("PENDING"));
        mailing.addProperty("addressLine1", address.get("streetName").getAsString() + " " + address.get("streetNumber").getAsString());
        mailing.addProperty("city", address.get("city").getAsString());
        mailing.addProperty("zip", address.get("zip").getAsString());
        mailing.addProperty("countryCode", address.get("countryCode").getAsString());
        return mailing;
    }

    private JsonObject personInfo() {
        JsonObject person = new JsonObject();
        person.add("firstName", identity.get("firstName"));
        person.add("lastName", identity.get("lastName"));
        person.addProperty("salutation", "MS");
        return person;
    }

    private JsonObject loyaltyData(JsonObject payload) {
        requireAccount(string(payload, "issuingAccountId"));
        JsonObject out = new JsonObject();
        JsonArray available = new JsonArray();
        for (JsonObject offer : offers.values()) {
            JsonObject entry = new JsonObject();
            entry.add("offer", offer.deepCopy());
            BigDecimal amount = offer.getAsJsonObject("paymentAuthorization").getAsJsonObject("currencyAmount").get("amount").getAsBigDecimal();
            BigDecimal maxPoints = amount.divide(offer.get("exchangeRate").getAsBigDecimal()).min(points);
            JsonObject parameters = new JsonObject();
            parameters.add("defaultValue", redemption(maxPoints, offer));
            parameters.add("max", redemption(maxPoints, offer));
            parameters.add("min", redemption(BigDecimal.ONE.min(maxPoints), offer));
            parameters.addProperty("redeemable", maxPoints.signum() > 0);
            entry.add("redemptionParameters", parameters);
            available.add(entry);
        }
        out.add("availableOffers", available);
        JsonObject acceptedPage = new JsonObject();
        acceptedPage.add("offers", MwsServer.array(copies(acceptedOffers)));
        acceptedPage.add("cursor", JsonNull.INSTANCE);
        out.add("acceptedOffersPage", acceptedPage);
        JsonObject balance = new JsonObject();
        balance.addProperty("balance", points);
        balance.addProperty("loyaltyMembershipNumber", "LM-100200300");
        balance.addProperty("loyaltyProgram", "MEMBERSHIP_REWARDS");
        balance.addProperty("status", "UPDATED");
        balance.addProperty("lastSyncDate", System.currentTimeMillis());
        out.add("pointsBalance", balance);
        return out;
    }

    private static JsonObject redemption(BigDecimal redeemablePoints, JsonObject offer) {
        JsonObject parameter = new JsonObject();
        parameter.add("currencyAmount", currencyAmount(redeemablePoints.multiply(offer.get("exchangeRate").getAsBigDecimal()), "CHF"));
        parameter.addProperty("redeemablePoints", redeemablePoints);
        return parameter;
    }

    /** Redeeming an offer spends points and moves the offer to the accepted ones. */
    private JsonObject redeemOffer(JsonObject payload) {
        JsonObject offer = offers.get(string(payload, "offerId"));
        // The loyalty faults carry the codes the app's error states name (LP_INVALID_OFFER, LP_INSUFFICIENT_BALANCE).
        if (offer == null) {
            throw new Fault(404, 1000301, "INVALID_OFFER");
        }
        BigDecimal spent = payload.get("points").getAsBigDecimal();
        if (spent.signum() <= 0 || spent.compareTo(points) > 0) {
            throw new Fault(400, 100032, "INSUFFICIENT_BALANCE");
        }
        points = points.subtract(spent);
        offers.remove(offer.get("id").getAsString());
        JsonObject accepted = new JsonObject();
        accepted.add("offer", offer);
        JsonObject details = new JsonObject();
        details.add("currencyAmount", payload.get("currencyAmount"));
        details.addProperty("date", payload.get("acceptanceTimestamp").getAsLong());
        details.addProperty("points", spent);
        accepted.add("acceptanceDetails", details);
        acceptedOffers.add(accepted);
        return new JsonObject();
    }

    // ---- notifications -------------------------------------------------------------------------------

    private JsonObject notificationData(JsonObject body) {
        JsonObject notification = notifications.get(string(body, "notificationRequestId"));
        if (notification == null || !notification.get("type").getAsString().equals(string(body, "notificationType"))) {
            throw notFound("NOTIFICATION_NOT_FOUND");
        }
        JsonObject out = new JsonObject();
        out.add("data", notification.get("data").deepCopy());
        return out;
    }

    private JsonObject allNotificationData(JsonObject body) {
        JsonObject data = new JsonObject();
        JsonArray types = body.has("notificationTypes") && body.get("notificationTypes").isJsonArray() ? body.getAsJsonArray("notificationTypes") : null;
        for (JsonObject notification : notifications.values()) {
            String type = notification.get("type").getAsString();
            if (types == null || types.contains(new JsonPrimitive(type))) {
                if (!data.has(type)) {
                    data.add(type, new JsonArray());
                }
                data.getAsJsonArray(type).add(notification.get("data").deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ---- the "commercial" REST ---------------------------------------------------------------------------

    private final List<JsonObject> maintenanceMessages = new ArrayList<>();

    /** Announces maintenance for a location ("app" or "common") in a language. */
    public synchronized void addMaintenanceMessage(String location, String language, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "maintenance-messages");
        entry.addProperty("id", newId("maintenance"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("location", location);
        attributes.addProperty("language", language);
        attributes.addProperty("message", text);
        entry.add("attributes", attributes);
        maintenanceMessages.add(entry);
    }

    /** The messages whose location the filter ({@code location==app,location==common}) names, in the language asked for. */
    synchronized JsonObject maintenanceMessages(String query, String language) {
        List<String> locations = new ArrayList<>();
        if (query != null) {
            for (String part : java.net.URLDecoder.decode(query, StandardCharsets.UTF_8).split("[&]")) {
                if (part.startsWith("filter=")) {
                    for (String condition : part.substring("filter=".length()).split(",")) {
                        if (condition.startsWith("location==")) {
                            locations.add(condition.substring("location==".length()));
                        }
                    }
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject entry : maintenanceMessages) {
            JsonObject attributes = entry.getAsJsonObject("attributes");
            if ((locations.isEmpty() || locations.contains(attributes.get("location").getAsString()))
                    && (language == null || language.startsWith(attributes.get("language").getAsString()))) {
                data.add(entry.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The public key the app encrypts credentials for, as a JWK in {@code data.attributes.publicKey}. */
    synchronized JsonObject e2eeKey() {
        RSAKey jwk = new RSAKey.Builder((RSAPublicKey) e2eeKeyPair.getPublic()).build();
        JsonObject publicKey = com.google.gson.JsonParser.parseString(jwk.toJSONString()).getAsJsonObject();
        try {
            publicKey.addProperty("x5t#S256", jwk.computeThumbprint().toString());
        } catch (com.nimbusds.jose.JOSEException e) {
            throw new IllegalStateException(e);
        }
        JsonObject attributes = new JsonObject();
        attributes.add("publicKey", publicKey);
        JsonObject data = new JsonObject();
        data.addProperty("type", "e2ee");
        data.add("attributes", attributes);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ---- small helpers -----------------------------------------------------------------------------------

    private JsonObject requireCard(String cardId) {
        JsonObject card = cards.get(cardId);
        if (card == null) {
            throw notFound("CARD_NOT_FOUND");
        }
        return card;
    }

    private JsonObject requireAccount(String accountId) {
        JsonObject account = accounts.get(accountId);
        if (account == null) {
            throw notFound("ISSUING_ACCOUNT_NOT_FOUND");
        }
        return account;
    }

    private static Fault notFound(String identifier) {
        return new Fault(404, 1404, identifier);
    }

    private static Fault unknownEndpoint() {
        return new Fault(404, 1405, "ENDPOINT_UNKNOWN");
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            throw new Fault(400, 4000, "FIELD_MISSING").info("field", name);
        }
        return value.getAsString();
    }

    private static String optionalString(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean present(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull();
    }

    private static List<JsonObject> copies(Iterable<JsonObject> objects) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject object : objects) {
            list.add(object.deepCopy());
        }
        return list;
    }

    private String newId(String kind) {
        return kind + "-" + UUID.randomUUID();
    }

    private String newChallenge() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String newOtp() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    /** An X.509 public key, base64 (standard or URL alphabet) or PEM. */
    private static PublicKey parsePublicKey(String encoded) {
        String text = encoded.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            bytes = Base64.getUrlDecoder().decode(text);
        }
        for (String algorithm : new String[] {"RSA", "EC"}) {
            try {
                return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(bytes));
            } catch (Exception e) {
                // try the next algorithm
            }
        }
        throw new Fault(400, 7152, "PUBLIC_KEY_INVALID");
    }

    /**
     * The signed challenge is a JWS (compact form) made with the key the app registered; it must verify and
     * carry the challenge in its payload or header.
     */
    private static void verifySignature(PublicKey key, String token, String challenge) {
        try {
            JWSObject jws = JWSObject.parse(token);
            JWSVerifier verifier = key instanceof RSAPublicKey ? new RSASSAVerifier((RSAPublicKey) key)
                    : new ECDSAVerifier((ECPublicKey) key);
            if (jws.verify(verifier) && (jws.getPayload().toString().contains(challenge)
                    || jws.getHeader().toString().contains(challenge))) {
                return;
            }
        } catch (Exception e) {
            // reported below
        }
        throw new Fault(401, 7153, "SIGNATURE_INVALID");
    }

    private static JsonObject image(JsonObject out, String field, int width, Color color) {
        int height = Math.max(1, width * 63 / 100);
        BufferedImage image = new BufferedImage(Math.max(1, width), height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, image.getWidth(), height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.addProperty(field, Base64.getEncoder().encodeToString(png.toByteArray()));
        out.addProperty("width", image.getWidth());
        out.addProperty("height", height);
        return out;
    }

    /** A one-page PDF that shows the statement's title, period and amount. */
    private static byte[] pdf(JsonObject statement) {
        String text = statement.get("title").getAsString() + " " + statement.get("amount").getAsString() + " "
                + statement.get("currency").getAsString();
        String content = "BT /F1 14 Tf 50 750 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
