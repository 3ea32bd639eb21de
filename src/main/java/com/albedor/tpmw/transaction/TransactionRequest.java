package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.common.TextValue;

/**
 * Transaction requests abstract various types of inputs.
 */
public abstract class TransactionRequest {
   /**
    * A transaction request for the given contract.
    */
   public static ContractRequest ofContract(TextValue contract) {
      // Each factory exposes only the abstract request type, so callers depend on that type and
      // never on the concrete class chosen here.
      return new StatementValue(contract);
   }

   /**
    * A transaction request for the given account.
    */
   public static AccountRequest ofAccount(TextValue account) {
      return new CardValue(account);
   }

   /**
    * A transaction request without any parameter.
    */
   public static ListRequest ofList() {
      return new ListRequestValue();
   }

   /**
    * A transaction request for the given card.
    */
   public static CardRequest ofCard(TextValue card) {
      return new IssuingAccountValue(card);
   }

   /**
    * Accepts an {@code visitor} of the request.
    */
   public abstract void accept(Visitor visitor);

   /**
    * Visitor interface for transaction requests.
    */
   public interface Visitor {
      /**
       * Each request subtype calls exactly one of these methods from accept, so adding a subtype
       * means adding a method here and implementing it in every visitor.
       */
      void visitContract(ContractRequest contract);

      void visitAccount(AccountRequest account);

      void visitList(ListRequest list);

      void visitCard(CardRequest card);
   }

   /**
    * Represents the request regarding a contract.
    */
   public static abstract class ContractRequest extends TransactionRequest {
      public abstract TextValue getContract();

      @Override
      public void accept(Visitor visitor) {
         visitor.visitContract(this);
      }
   }

   /**
    * Represents the request regarding an account.
    */
   public static abstract class AccountRequest extends TransactionRequest {
      public abstract TextValue getAccount();

      @Override
      public void accept(Visitor visitor) {
         visitor.visitAccount(this);
      }
   }

   /**
    * Represents the request regarding a card.
    */
   public static abstract class CardRequest extends TransactionRequest {
      public abstract TextValue getCard();

      @Override
      public void accept(Visitor visitor) {
         visitor.visitCard(this);
      }
   }

   /**
    * Represents the request without any parameter.
    */
   public static abstract class ListRequest extends TransactionRequest {
      /**
       * A list request carries no parameter; visitors receive it only to learn which kind of
       * request was made.
       */
      @Override
      public void accept(Visitor visitor) {
         visitor.visitList(this);
      }
   }
}
