package com.albedor.tpmw.core.context;

/** Context aware entity. */
public interface ContextAware {

}
