/*
 * A named table of Methods keyed by exact function name. Register replaces any earlier Method
 * under that name, and Execute returns "" when no Method matches.
 */
package talravia.export;

import java.util.HashMap;

public class Module {
	private final String mName;
	private final HashMap<String, Method> mMethods = new HashMap<String, Method>();

	public Module(String name) {
		mName = name;
	}

	public String GetModuleName() {
		return mName;
	}

	public void Register(String function, Method method) {
		mMethods.put(function, method);
	}

	public Method Find(String function) {
		return mMethods.get(function);
	}

	public String Execute(String function, String args, String callback) {
		Method method = Find(function);
		return method == null ? "" : method.Execute(args, callback);
	}
}
