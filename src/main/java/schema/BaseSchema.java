/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package schema;

public abstract class BaseSchema {

}
