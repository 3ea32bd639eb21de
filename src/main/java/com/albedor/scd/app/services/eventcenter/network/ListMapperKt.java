/*
 * Maps each element of a list to a new value with a two-argument function that also receives a
 * Gson instance, and returns the results in the original order.
 */
package com.albedor.scd.app.services.eventcenter.network;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListMapperKt {
  public static <T, R> java.util.List<R> mapList(java.util.List<? extends T> list, Function2<? super T, ? super com.google.gson.Gson, ? extends R> mapper) {
    return com.albedor.scd.app.services.eventcenter.network.ListMapperKt.mapListWithScope(list, mapper);
  }

  /** Maps every element with the given mapper, sharing a single Gson instance across all calls. */
  private static final <T, R> java.util.List<R> mapListWithScope(@org.jetbrains.annotations.NotNull java.util.List<? extends T> list, kotlin.jvm.functions.Function2<? super T, ? super com.google.gson.Gson, ? extends R> mapper) {
    Gson gson = new Gson();
    // Because the input is a List, the initial capacity is its size, and the default of 10 applies
    // only to non-collection iterables. An empty input still creates a Gson and returns an empty
    // list.
    ArrayList<R> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    Iterator<? extends T> iterator = list.iterator();
    while(iterator.hasNext()) {
      T it = iterator.next();
      result.add(mapper.invoke(it, gson));
    }
    return result;
  }
}
