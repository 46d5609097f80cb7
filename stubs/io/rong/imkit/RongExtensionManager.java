// Stand-in for io.rong.imkit.RongExtensionManager (chat service, not served): keeps the registered
// extension modules, whose plugins ConversationFragment shows. A module of a class registered
// before replaces the earlier one, so an application created again registers it only once.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void registerExtensionModule(IExtensionModule module) {
        for (int i = modules.size() - 1; i >= 0; i--) {
            if (modules.get(i).getClass() == module.getClass()) {
                modules.remove(i);
            }
        }
        modules.add(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
