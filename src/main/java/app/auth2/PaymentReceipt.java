package app.auth2;

public final class PaymentReceipt extends Endpoint {
}
