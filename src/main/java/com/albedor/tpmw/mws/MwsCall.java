/*
 * Runs one prepared HTTP call for a request and turns every outcome into either a response or a
 * CoreException. send refuses to start while the device reports no connectivity, then asks the
 * CallFactory for a fresh Retrofit call and executes it synchronously. A successful status yields
 * an MwsResponse built from the headers and the converted body. Any other status, a TLS failure or
 * an I/O failure is wrapped in a CoreException with its own error kind, message and, where there
 * is one, the cause. The Fetcher turns non-empty error bodies into domain exceptions.
 */
package com.albedor.tpmw.mws;

import com.albedor.tpmw.core.device.ConnectivityState;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.IOException;
import java.util.Objects;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

/**
 * Handles errors that may occur during the call execution.
 *
 * @param <I> The DTO which will be used as the body of the HTTP request
 * @param <O> The DTO which will be converted from the HTTP response.
 */
public class MwsCall<P, I extends MwsPayload, O extends MwsPayload> implements Transport<P, I, O> {

    private final ConnectivityState connectivity;
    private final CallFactory<P, I, O> callFactory;
    private final Fetcher responseConverter;

    public MwsCall(ConnectivityState connectivity,
                   CallFactory<P, I, O> callFactory,
                   Fetcher responseConverter) {
        this.connectivity = connectivity;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    /**
     * Status 304 is thrown here rather than returned, which has the same effect because send
     * throws the result anyway. Other statuses read the body once as a string. A non-empty body
     * goes to the Fetcher, which builds the exception from the status and text. An empty body or a
     * read failure gives an unknown error carrying the status code. A null body makes
     * requireNonNull throw a NullPointerException, which is not caught here.
     */
    private CoreException toHttpError(int statusCode, ResponseBody body) throws CoreException {
        if (statusCode == 304) {
            throw CoreException.forError(MwsError.createNotFoundError())
                .withMessage("The resource was not modified.")
                .build();
        }

        try {
            String errorBody = Objects.requireNonNull(body).string();

            if (!errorBody.isEmpty()) {
                return responseConverter.fetch(statusCode, errorBody);
            } else {
                return CoreException.forError(MwsError.createUnknownError())
                    .withFormattedMessage("Error body cannot be get. String is null. Status code: {}.", statusCode)
                    .build();
            }
        } catch (IOException ex) {
            return CoreException.forError(MwsError.createUnknownError())
                .withFormattedMessage("Error body cannot be get. Status code: {}.", statusCode)
                .withCause(ex)
                .build();
        }
    }

    private CoreException sslError(SSLException ex) {
        return CoreException.forError(MwsError.createTimeoutError())
            .withMessage("Couldn't establish secure communication channel with the server.")
            .withCause(ex)
            .build();
    }

    private CoreException networkError(IOException ex) {
        return CoreException.forError(MwsError.createForbiddenError())
            .withMessage("Server not reachable.")
            .withCause(ex)
            .build();
    }

    @Override
    public MwsResponse<O> send(RequestExecutor.RequestData<P, I> request) throws CoreException {
        // Checked before any call is built, so no request is started while disconnected.
        if (connectivity.isDisconnected()) {
            throw CoreException.forError(MwsError.createDefault()).build();
        }

        try {
            // A new call is created for each send because a Retrofit call can be executed only
            // once; execute blocks the current thread until the response arrives.
            retrofit2.Response<O> response = callFactory.newCall(request).execute();
            if (response.isSuccessful()) {
                return MwsResponse.fromOkHttp(response.headers(), response.body());
            } else {
                throw toHttpError(response.code(), response.errorBody());
            }
        } catch (SSLException ex) {
            throw sslError(ex);
        } catch (IOException ex) {
            throw networkError(ex);
        }
    }

    public interface CallFactory<P, I extends MwsPayload, O extends MwsPayload> {
        retrofit2.Call<O> newCall(RequestExecutor.RequestData<P, I> payload);
    }
}
