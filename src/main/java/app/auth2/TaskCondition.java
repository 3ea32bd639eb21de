package app.auth2;

/**
 * A gate in a task chain: the tasks after it run only while b() holds.
 */
interface TaskCondition {
    boolean b();
}
