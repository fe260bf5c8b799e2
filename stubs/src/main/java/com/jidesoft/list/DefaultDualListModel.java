// Stand-in for JIDE's commercial list model: a plain list of strings.
package com.jidesoft.list;

import javax.swing.DefaultListModel;

public class DefaultDualListModel extends DefaultListModel<String> {

	public DefaultDualListModel() {
	}
}
