/*
 * An unchecked exception that carries only a parameter error message.
 */
package utils;

public class ParamsErrorException extends RuntimeException {

    public ParamsErrorException(String e1) {
        super(e1);
    }
}
