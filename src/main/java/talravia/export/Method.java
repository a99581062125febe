/*
 * A script-callable function that takes parameter text and a callback name and returns text.
 */
package talravia.export;

public interface Method {
	String Execute(String Param, String JSCallback);
}
