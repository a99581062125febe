package talravia.export;

import java.util.HashMap;

/** The entry that the game's scripts call: a module by name, then one of its functions. */
public class ChannelExport {
	private final HashMap<String, Module> mModules = new HashMap<String, Module>();

	public void RegisterModule(String name, Module module) {
		mModules.put(name, module);
	}

	public String Execute(String module, String function, String args, String callback) {
		Module found = mModules.get(module);
		return found == null ? "" : found.Execute(function, args, callback);
	}

	public static synchronized ChannelExport SharedChannelExport() {
		if (msChannelExport == null) {
			msChannelExport = new ChannelExport();
		}
		return msChannelExport;
	}

	private static ChannelExport msChannelExport = null;
}
