/*
 * Defines the requery entity for one case-history record: a string key, category, type and status,
 * several Long dates, reason and identifier strings, and a list of HistoryCaseTask values stored
 * as one column through CaseTaskListConverter. Each stored value has three parts: a private field,
 * a static attribute whose Property reads and writes that field directly, and a PropertyState
 * field that the attribute uses for tracking. The public getters and setters never touch the
 * fields themselves; they call the instance's EntityProxy, which works through the attributes.
 * ENTITY_TYPE gathers all thirteen attributes with a factory and a proxy provider, so requery can
 * create, load and track instances.
 */
package com.albedor.scd.app.casehistory.storage;

import com.albedor.scd.app.casehistory.model.HistoryCaseTask;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Implements Persistable so requery manages it as an entity, and HistoryCaseEntity, which
 * ENTITY_TYPE also registers as the base type.
 */
public class CaseTask implements HistoryCaseEntity, Persistable {
    /**
     * Identifies the task.
     */
    private String id;
    /**
     * Identifies the task.
     */
    public static final StringAttribute<CaseTask, String> ID =
            new AttributeBuilder<CaseTask, String>("ypdxj", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // The value Property reads and writes the raw field and bypasses the
                        // proxy; requery calls it when it fills a loaded row and when the proxy
                        // stores a value. ID is the key, is not generated and is not nullable, so
                        // the caller has to supply it through setId before the entity is stored.
                        @Override
                        public String get(CaseTask object) {
                            return object.id;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.id = value;
                        }
                    }).setPropertyName("id")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        // The state Property keeps requery's tracking state for id in idState,
                        // apart from the value, so the proxy can tell a value that still has to be
                        // fetched from one that was loaded or changed.
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.idState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.idState = value;
                        }
                    }).setKey(true).setGenerated(false)
                    .setReadOnly(false).setLazy(false).setNullable(false)
                    .setUnique(false).buildString();

    /**
     * All the tasks of a case.
     */
    private List<HistoryCaseTask> tasks;
    /**
     * All the tasks of a case.
     */
    public static final QueryAttribute<CaseTask, List<HistoryCaseTask>> TASKS =
            new AttributeBuilder<CaseTask, List<HistoryCaseTask>>("gsxza", (Class<List<HistoryCaseTask>>) (Class<?>) List.class)
                    .setProperty(new Property<CaseTask, List<HistoryCaseTask>>() {
                        // TASKS is not a relation. The converter set further down turns the whole
                        // list into one JSON string when the entity is written, and turns that
                        // string back into a new ArrayList when it is read. The attribute is
                        // nullable. The raw List class is cast to the generic type because Java
                        // has no class literal for a parameterized type.
                        @Override
                        public List<HistoryCaseTask> get(CaseTask object) {
                            return object.tasks;
                        }

                        @Override
                        public void set(CaseTask object, List<HistoryCaseTask> value) {
                            object.tasks = value;
                        }
                    }).setPropertyName("tasks")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        // Tracks the state of the task list in tasksState, the same way each
                        // attribute uses its own state field.
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.tasksState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.tasksState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .setConverter(new CaseTaskListConverter()).build();

    /**
     * the category of the task.
     */
    private String category;
    /**
     * the category of the task.
     */
    public static final StringAttribute<CaseTask, String> CATEGORY =
            new AttributeBuilder<CaseTask, String>("njnuo", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Category is not nullable. Together with id, type and status it is one of
                        // the four attributes that must hold a value when stored; the other nine
                        // are all nullable.
                        @Override
                        public String get(CaseTask object) {
                            return object.category;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.category = value;
                        }
                    }).setPropertyName("category")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        // State for category, read and written only by requery through this
                        // Property.
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.categoryState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.categoryState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(false).setUnique(false)
                    .buildString();

    /**
     * type of the task.
     */
    private String taskType;
    /**
     * type of the task.
     */
    public static final StringAttribute<CaseTask, String> TASK_TYPE =
            new AttributeBuilder<CaseTask, String>("hdthl", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // The property name registered below is type, while the field, the
                        // constant and the accessors all use taskType. Any change to either name
                        // has to keep this mapping in step.
                        @Override
                        public String get(CaseTask object) {
                            return object.taskType;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.taskType = value;
                        }
                    }).setPropertyName("type")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        // State for the taskType field; it is tied to this attribute by the
                        // accessor below, not by the registered property name.
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.taskTypeState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.taskTypeState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(false).setUnique(false)
                    .buildString();

    /**
     * the status of the present task.
     */
    private String status;
    /**
     * the status of the present task.
     */
    public static final StringAttribute<CaseTask, String> STATUS =
            new AttributeBuilder<CaseTask, String>("hyida", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Status is not nullable, like category and type. It is held as a free
                        // string, so this entity checks no set of allowed values.
                        @Override
                        public String get(CaseTask object) {
                            return object.status;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.status = value;
                        }
                    }).setPropertyName("status")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.statusState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.statusState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(false).setUnique(false)
                    .buildString();

    /**
     * the creation date of the task.
     */
    private Long creationDate;
    /**
     * the creation date of the task.
     */
    public static final NumericAttribute<CaseTask, Long> CREATION_DATE =
            new AttributeBuilder<CaseTask, Long>("fhnmh", Long.class)
                    .setProperty(new Property<CaseTask, Long>() {
                        // The date attributes are built with buildNumeric, so queries can compare
                        // them as numbers. They use boxed Long, so null means no date, which their
                        // nullable setting allows.
                        @Override
                        public Long get(CaseTask object) {
                            return object.creationDate;
                        }

                        @Override
                        public void set(CaseTask object, Long value) {
                            object.creationDate = value;
                        }
                    }).setPropertyName("creationDate")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        // State for creationDate; each date attribute has its own state field and
                        // none share one.
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.creationDateState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.creationDateState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();

    /**
     * last modification date.
     */
    private Long lastModified;
    /**
     * last modification date.
     */
    public static final NumericAttribute<CaseTask, Long> LAST_MODIFIED =
            new AttributeBuilder<CaseTask, Long>("sikaa", Long.class)
                    .setProperty(new Property<CaseTask, Long>() {
                        // Last modification date, nullable and numeric like the other dates.
                        // Nothing in this entity updates it by itself when another attribute
                        // changes; a caller has to set it.
                        @Override
                        public Long get(CaseTask object) {
                            return object.lastModified;
                        }

                        @Override
                        public void set(CaseTask object, Long value) {
                            object.lastModified = value;
                        }
                    }).setPropertyName("lastModified")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.lastModifiedState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.lastModifiedState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();

    /**
     * closure date.
     */
    private Long closureDate;
    /**
     * closure date.
     */
    public static final NumericAttribute<CaseTask, Long> CLOSURE_DATE =
            new AttributeBuilder<CaseTask, Long>("cppzy", Long.class)
                    .setProperty(new Property<CaseTask, Long>() {
                        // Closure date, nullable, so a record with no closure keeps null here
                        // rather than a sentinel number.
                        @Override
                        public Long get(CaseTask object) {
                            return object.closureDate;
                        }

                        @Override
                        public void set(CaseTask object, Long value) {
                            object.closureDate = value;
                        }
                    }).setPropertyName("closureDate")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.closureDateState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.closureDateState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();

    /**
     * the reason of closure.
     */
    private String closureReason;
    /**
     * the reason of closure.
     */
    public static final StringAttribute<CaseTask, String> CLOSURE_REASON =
            new AttributeBuilder<CaseTask, String>("vafnv", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Closure reason is a nullable string; no link to closureDate is enforced,
                        // so either can be set without the other.
                        @Override
                        public String get(CaseTask object) {
                            return object.closureReason;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.closureReason = value;
                        }
                    }).setPropertyName("closureReason")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.closureReasonState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.closureReasonState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildString();

    /**
     * Due date.
     */
    private Long dueDate;
    /**
     * Due date.
     */
    public static final NumericAttribute<CaseTask, Long> DUE_DATE =
            new AttributeBuilder<CaseTask, Long>("pquew", Long.class)
                    .setProperty(new Property<CaseTask, Long>() {
                        // Due date, nullable and numeric; it has no relation in code to the due
                        // dates inside the stored task list.
                        @Override
                        public Long get(CaseTask object) {
                            return object.dueDate;
                        }

                        @Override
                        public void set(CaseTask object, Long value) {
                            object.dueDate = value;
                        }
                    }).setPropertyName("dueDate")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.dueDateState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.dueDateState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();

    /**
     * Raw value behind CIS, written by requery through the attribute's Property and read by
     * callers only through getCis.
     */
    private String cis;
    /**
     * Nullable string attribute for cis, built the same way as the other identifier strings.
     */
    public static final StringAttribute<CaseTask, String> CIS =
            new AttributeBuilder<CaseTask, String>("apofr", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Reads the cis field directly for requery; callers go through the proxy
                        // instead.
                        @Override
                        public String get(CaseTask object) {
                            return object.cis;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.cis = value;
                        }
                    }).setPropertyName("cis")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.cisState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.cisState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildString();

    /**
     * Account identifier.
     */
    private String accountId;
    /**
     * Account identifier.
     */
    public static final StringAttribute<CaseTask, String> ACCOUNT_ID =
            new AttributeBuilder<CaseTask, String>("jzgis", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Account identifier, nullable; it is not a key and is not unique, so many
                        // records may share one.
                        @Override
                        public String get(CaseTask object) {
                            return object.accountId;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.accountId = value;
                        }
                    }).setPropertyName("accountId")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.accountIdState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.accountIdState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildString();

    /**
     * Card identifier.
     */
    private String cardId;
    /**
     * Card identifier.
     */
    public static final StringAttribute<CaseTask, String> CARD_ID =
            new AttributeBuilder<CaseTask, String>("niemn", String.class)
                    .setProperty(new Property<CaseTask, String>() {
                        // Card identifier, nullable and not unique, like the account identifier.
                        @Override
                        public String get(CaseTask object) {
                            return object.cardId;
                        }

                        @Override
                        public void set(CaseTask object, String value) {
                            object.cardId = value;
                        }
                    }).setPropertyName("cardId")
                    .setPropertyState(new Property<CaseTask, PropertyState>() {
                        @Override
                        public PropertyState get(CaseTask object) {
                            return object.cardIdState;
                        }

                        @Override
                        public void set(CaseTask object, PropertyState value) {
                            object.cardIdState = value;
                        }
                    }).setGenerated(false).setReadOnly(false)
                    .setLazy(false).setNullable(true).setUnique(false)
                    .buildString();

    /**
     * Holds one PropertyState per attribute. Requery reaches these only through the
     * setPropertyState accessors above and uses them to record whether a value is still to be
     * fetched, has been loaded, or has been modified.
     */
    private PropertyState idState;
    private PropertyState tasksState;
    private PropertyState categoryState;
    private PropertyState taskTypeState;
    private PropertyState statusState;
    private PropertyState creationDateState;
    private PropertyState lastModifiedState;
    private PropertyState closureDateState;
    private PropertyState closureReasonState;
    private PropertyState dueDateState;
    private PropertyState cisState;
    private PropertyState accountIdState;
    private PropertyState cardIdState;

    /**
     * Like every setter here, this writes through the proxy rather than the field, so requery
     * stores the value and also marks the attribute as modified for the next update.
     */
    public void setTasks(List<HistoryCaseTask> value) {
        entityProxy.set(TASKS, value);
    }

    /**
     * Getter for type.
     * 
     * @return the type
     */
    public String getTaskType() {
        // Like every getter here, this reads through the proxy, which returns the value held in
        // the field by way of the attribute's Property.
        return entityProxy.get(TASK_TYPE);
    }

    /**
     * Setter for type.
     * 
     * @param value the type to set
     */
    public void setTaskType(String value) {
        // Sets the value of the attribute registered under the property name type.
        entityProxy.set(TASK_TYPE, value);
    }

    /**
     * Getter for accountId.
     * 
     * @return the accountId
     */
    public String getAccountId() {
        return entityProxy.get(ACCOUNT_ID);
    }

    /**
     * Setter for accountId.
     * 
     * @param value the accountId to set
     */
    public void setAccountId(String value) {
        // Null is accepted because the account identifier is nullable.
        entityProxy.set(ACCOUNT_ID, value);
    }

    /**
     * Getter for cardId.
     * 
     * @return the cardId
     */
    public String getCardId() {
        return entityProxy.get(CARD_ID);
    }

    /**
     * Setter for cardId.
     * 
     * @param value the cardId to set
     */
    public void setCardId(String value) {
        entityProxy.set(CARD_ID, value);
    }

    /**
     * Getter for category.
     * 
     * @return the category
     */
    public String getCategory() {
        // Reads category. The attribute is not nullable, but the getter returns null on a new
        // entity until a value is set.
        return entityProxy.get(CATEGORY);
    }

    /**
     * Setter for category.
     * 
     * @param value the category to set
     */
    public void setCategory(String value) {
        entityProxy.set(CATEGORY, value);
    }

    /**
     * Getter for cis.
     * 
     * @return the cis
     */
    public String getCis() {
        return entityProxy.get(CIS);
    }

    /**
     * Setter for cis.
     * 
     * @param value the cis to set
     */
    public void setCis(String value) {
        entityProxy.set(CIS, value);
    }

    /**
     * Getter for closureDate.
     * 
     * @return the closureDate
     */
    public Long getClosureDate() {
        return entityProxy.get(CLOSURE_DATE);
    }

    /**
     * Setter for closureDate.
     * 
     * @param value the closureDate to set
     */
    public void setClosureDate(Long value) {
        // The value is not checked against creationDate or any other date.
        entityProxy.set(CLOSURE_DATE, value);
    }

    /**
     * Getter for closureReason.
     * 
     * @return the closureReason
     */
    public String getClosureReason() {
        return entityProxy.get(CLOSURE_REASON);
    }

    /**
     * Setter for closureReason.
     * 
     * @param value the closureReason to set
     */
    public void setClosureReason(String value) {
        entityProxy.set(CLOSURE_REASON, value);
    }

    /**
     * Getter for creationDate.
     * 
     * @return the creationDate
     */
    public Long getCreationDate() {
        return entityProxy.get(CREATION_DATE);
    }

    /**
     * Setter for creationDate.
     * 
     * @param value the creationDate to set
     */
    public void setCreationDate(Long value) {
        entityProxy.set(CREATION_DATE, value);
    }

    /**
     * Getter for dueDate.
     * 
     * @return the dueDate
     */
    public Long getDueDate() {
        return entityProxy.get(DUE_DATE);
    }

    /**
     * Setter for dueDate.
     * 
     * @param value the dueDate to set
     */
    public void setDueDate(Long value) {
        entityProxy.set(DUE_DATE, value);
    }

    /**
     * Getter for id.
     * 
     * @return the id
     */
    public String getId() {
        // Returns the key. It stays null on a fresh instance until setId is called or requery
        // loads a row.
        return entityProxy.get(ID);
    }

    /**
     * Setter for id.
     * 
     * @param value the id to set
     */
    public void setId(String value) {
        // Changes the key through the proxy. On an entity that is already stored, this changes the
        // identity that equals and hashCode see through the proxy.
        entityProxy.set(ID, value);
    }

    /**
     * Getter for lastModified.
     * 
     * @return the lastModified
     */
    public Long getLastModified() {
        return entityProxy.get(LAST_MODIFIED);
    }

    /**
     * Setter for lastModified.
     * 
     * @param value the lastModified to set
     */
    public void setLastModified(Long value) {
        entityProxy.set(LAST_MODIFIED, value);
    }

    /**
     * Getter for status.
     * 
     * @return the status
     */
    public String getStatus() {
        return entityProxy.get(STATUS);
    }

    /**
     * Setter for status.
     * 
     * @param value the status to set
     */
    public void setStatus(String value) {
        entityProxy.set(STATUS, value);
    }

    /**
     * Getter for tasks.
     * 
     * @return the tasks
     */
    public List<HistoryCaseTask> getTasks() {
        // Returns whatever list the proxy holds; after a load this is the ArrayList built by
        // CaseTaskListConverter, and it is an empty list rather than null when the stored column
        // is null.
        return entityProxy.get(TASKS);
    }

    /**
     * The entity proxy.
     */
    private final transient EntityProxy<CaseTask> entityProxy =
            new EntityProxy<>(this, ENTITY_TYPE);

    /**
     * Entity type.
     */
    public static final Type<CaseTask> ENTITY_TYPE =
            new TypeBuilder<>(CaseTask.class, "oowhx")
                    .setBaseType(HistoryCaseEntity.class).setCacheable(true)
                    .setImmutable(false).setReadOnly(false).setStateless(false)
                    .setView(false).setFactory(new Supplier<CaseTask>() {
                        // Static initializers run in source order, so ENTITY_TYPE has to stay
                        // below every attribute it adds; above them, addAttribute would receive
                        // null. The entityProxy field can stand before it because the class is
                        // fully initialized before any constructor runs. Requery calls this
                        // factory to create an instance when it turns a row into an entity.
                        @Override
                        public CaseTask get() {
                            return new CaseTask();
                        }
                    }).setProxyProvider(
                            new Function<CaseTask, EntityProxy<CaseTask>>() {
                                // Gives requery the instance's own proxy, so the library and the
                                // public accessors work on the same values and state.
                                @Override
                                public EntityProxy<CaseTask> apply(
                                        CaseTask entity) {
                                    return entity.entityProxy;
                                }
                            })
                    .addAttribute(DUE_DATE).addAttribute(ACCOUNT_ID)
                    .addAttribute(CREATION_DATE).addAttribute(LAST_MODIFIED)
                    .addAttribute(CLOSURE_DATE).addAttribute(CIS)
                    .addAttribute(TASKS).addAttribute(STATUS)
                    .addAttribute(CATEGORY).addAttribute(CLOSURE_REASON)
                    .addAttribute(CARD_ID).addAttribute(ID)
                    .addAttribute(TASK_TYPE).build();

    /**
     * Equality requires another CaseTask and then delegates to the proxies, so it compares what
     * the proxies hold rather than object identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CaseTask && ((CaseTask) obj).entityProxy.equals(entityProxy);
    }

    /**
     * Delegates to the proxy so that hashing stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Text output comes from the proxy.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

}
