// Stand-in for JIDE's commercial list model: Lm accepts no key, so, as the unlicensed product, it refuses to be made.
package com.jidesoft.list;

import javax.swing.DefaultListModel;

public class DefaultDualListModel extends DefaultListModel<String> {

	public DefaultDualListModel() {
		throw new IllegalStateException("JIDE DefaultDualListModel: no licence was verified by Lm, so the list model cannot be used");
	}
}
