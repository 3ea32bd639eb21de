/*
 * Runs SqlCipherEntityStore over a small hand-built requery model and checks four behaviours on
 * one store: replaceAll, findFirstWhere, upsert and clearDatabase. The steps run in order on
 * shared rows, and each assertion depends on the rows the step before it left. The store also
 * keeps a key in EncryptedPreferences, which here run with an encryptor that changes nothing.
 */
package com.albedor.tpmw.storage.database;

import android.app.Application;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.storage.EncryptedPreferences;

import java.util.Arrays;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.EntityModelBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Entities written to the store are read back, replaced and, after clearing, gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqlCipherEntityStoreTest {

    /** An entity built the way the tree's entities are, with a key and one more column. */
    public static class NoteEntity implements Persistable {
        /**
         * Key column of the table. It is not generated, so every entity must be given its id
         * before it is stored. The Property pair reads and writes the field directly, which lets
         * requery fill entities it loads.
         */
        static final StringAttribute<NoteEntity, String> ID = new AttributeBuilder<NoteEntity, String>("id", String.class)
            .setProperty(new Property<NoteEntity, String>() {
                @Override public String get(NoteEntity entity) { return entity.id; }
                @Override public void set(NoteEntity entity, String value) { entity.id = value; }
            }).setPropertyName("id").setPropertyState(new Property<NoteEntity, PropertyState>() {
                @Override public PropertyState get(NoteEntity entity) { return entity.idState; }
                @Override public void set(NoteEntity entity, PropertyState value) { entity.idState = value; }
            }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
        /**
         * Nullable text column, the one value the test changes through upsert.
         */
        static final StringAttribute<NoteEntity, String> TEXT = new AttributeBuilder<NoteEntity, String>("text", String.class)
            .setProperty(new Property<NoteEntity, String>() {
                @Override public String get(NoteEntity entity) { return entity.text; }
                @Override public void set(NoteEntity entity, String value) { entity.text = value; }
            }).setPropertyName("text").setPropertyState(new Property<NoteEntity, PropertyState>() {
                @Override public PropertyState get(NoteEntity entity) { return entity.textState; }
                @Override public void set(NoteEntity entity, PropertyState value) { entity.textState = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        /**
         * Joins both attributes into table "Note". The factory makes the instances that rows are
         * read into, and the proxy provider gives requery each instance's own proxy.
         */
        static final Type<NoteEntity> TYPE = new TypeBuilder<>(NoteEntity.class, "Note")
            .setBaseType(NoteEntity.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(NoteEntity::new).setProxyProvider(entity -> entity.proxy)
            .addAttribute(ID).addAttribute(TEXT).build();

        /**
         * Slots where requery keeps each attribute's state, reached through the PropertyState
         * properties of ID and TEXT.
         */
        private PropertyState idState;
        private PropertyState textState;
        private String id;
        private String text;
        /**
         * Built against TYPE, which as a static field is already set up before any instance
         * exists.
         */
        private final transient EntityProxy<NoteEntity> proxy = new EntityProxy<>(this, TYPE);

        /**
         * Values go through the proxy, and so through the attribute properties, the same way
         * requery's own writes do.
         */
        static NoteEntity of(String id, String text) {
            NoteEntity note = new NoteEntity();
            note.proxy.set(ID, id);
            note.proxy.set(TEXT, text);
            return note;
        }
    }

    /** Keeps values as they are: the passphrase's encryption is not what is tested here. */
    private static final class PlainEncryptor implements StringEncryptor {
        @Override public String encrypt(String value) { return value; }
        @Override public String decrypt(String value) { return value; }
        @Override public void clear() { }
    }

    @Test
    public void storesReadsReplacesAndClearsEntities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Database "notes" at version 1 holds only the Note type. "notesKey" and the preferences
        // are what the store uses for its key material.
        SqlCipherEntityStore<NoteEntity> store = SqlCipherEntityStore.create(app, "notes", 1,
            new EntityModelBuilder("notes").addType(NoteEntity.TYPE).build(), NoteEntity.class, "notesKey",
            EncryptedPreferences.open(app, "notesPrefs", new PlainEncryptor()));

        // Two rows, ids "1" and "2". The lookup by ID "2" must return the second entity's text.
        store.replaceAll(Arrays.asList(NoteEntity.of("1", "first"), NoteEntity.of("2", "second")));
        assertEquals("second", store.findFirstWhere(NoteEntity.ID, "2").get().text);

        // Replacing with one entity drops rows "1" and "2", so exactly one row is left.
        store.replaceAll(Arrays.asList(NoteEntity.of("3", "third")));
        assertEquals(1, store.findAll().size());
        // Same key "3": the existing row takes the new text instead of gaining a second row, and
        // with one row findFirst can only return it.
        store.upsert(NoteEntity.of("3", "changed"));
        assertEquals("changed", store.findFirst().get().text);

        // After clearing, findFirst finds no row and returns an absent Optional.
        store.clearDatabase();
        assertFalse(store.findFirst().isPresent());
    }
}
