/*
 * Abstract contract for answering a challenge: it exposes the current value and whether it was
 * submitted, and offers submit and submitValue, which both yield a ChallengeResult carrying an
 * optional otp. ActionType names the three kinds of dialog action.
 */
package com.albedor.tpmw.threeds.auth.sdk.error.challenge;

import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class holds the required information for a submit.
 */
public abstract class ChallengeResponse {

    public abstract String getValue();
    public abstract boolean isSubmitted();
    /**
     * Submits the challenge.
     */
    public abstract ChallengeResult submit()throws CoreException;
    public abstract ChallengeResult submitValue(String value)throws CoreException;

    public enum ActionType{POSITIVE,NEGATIVE,NEUTRAL}

    public static final class ChallengeResult{
        private String otp;

        public final String getOtp(){
            return otp;
        }

        public ChallengeResult(String otp){
            this.otp=otp;
        }

        /**
         * Leaves otp null; equals uses a null-safe comparison and hashCode maps null to 0, so two
         * empty results are equal.
         */
        public ChallengeResult(){
            this(null);
        }

        @Override
        public boolean equals(Object object){
            if (this==object)return true;
            if(!(object instanceof ChallengeResult))return false;
            ChallengeResult that=(ChallengeResult)object;
            if (!Intrinsics.areEqual(otp,that.otp))return false;
            return true;
        }

        @Override
        public int hashCode(){
            return otp==null?0:otp.hashCode();
        }

        @Override
        public String toString(){
            return"Result(otp="+otp+")";
        }
    }
}
