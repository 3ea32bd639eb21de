/*
 * Declares the stored columns of a transaction row as getter and setter pairs for requery's
 * @Entity processing, under the table name given in @Table. TransactionStorage's queries work on
 * two of these columns: the owner column groups rows and the id column finds a single row.
 */
package com.albedor.tpmw.transaction.mapping;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.transaction.Merchant;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

import java.math.BigDecimal;
import java.util.List;

/**
 * Entity type of a stored transaction row; TransactionRecord holds its columns.
 */
@Entity
@Table(name = "vralf")
public interface TransactionTable extends Persistable {

    String getAccountingEntry();

    void setAccountingEntry(String accountingEntry);

    AdditionalInfo getAdditionalInfo();

    void setAdditionalInfo(AdditionalInfo additionalInfo);

    CurrencyAmount getAmount();

    void setAmount(CurrencyAmount amount);

    String getCardId();

    void setCardId(String cardId);

    Long getEffectiveTimestamp();

    void setEffectiveTimestamp(Long effectiveTimestamp);

    BigDecimal getExchangeRate();

    void setExchangeRate(BigDecimal exchangeRate);

    /**
     * Matched by TransactionStorage.findFirst, which StorageTransactionRepository calls with a
     * joined owner-and-reference key.
     */
    String getId();

    void setId(String id);

    String getInfoText();

    void setInfoText(String infoText);

    String getIssuingAccountId();

    void setIssuingAccountId(String issuingAccountId);

    Merchant getMerchant();

    void setMerchant(Merchant merchant);

    int getOrder();

    void setOrder(int order);

    CurrencyAmount getOriginalAmount();

    void setOriginalAmount(CurrencyAmount originalAmount);

    /**
     * Every owner-scoped query in TransactionStorage filters on this column, which holds the token
     * from OwnerConverter.
     */
    String getOwner();

    void setOwner(String owner);

    Long getPostingTimestamp();

    void setPostingTimestamp(Long postingTimestamp);

    CurrencyAmount getProcessingFee();

    void setProcessingFee(CurrencyAmount processingFee);

    String getState();

    void setState(String state);

    List<String> getTags();

    void setTags(List<String> tags);

    String getTitle();

    void setTitle(String title);

    String getType();

    void setType(String type);

    CurrencyAmount getValueAddedTax();

    void setValueAddedTax(CurrencyAmount valueAddedTax);
}
