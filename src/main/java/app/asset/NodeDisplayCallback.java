/*
 * Once a user reference resolves, installs a tooltip on the stored node showing the summary from
 * UserInfoRenderer.buildSummary.
 */
package app.asset;

import javafx.scene.Node;

class NodeDisplayCallback implements ResultCallback {

        final Node node;

        NodeDisplayCallback(Node node) {
            this.node = node;
        }

        public void onLoaded(UserEntity user) {
            TooltipUtils.installTooltip(this.node, UserInfoRenderer.buildSummary(user));
        }

		@Override
		public void accept(Object t) {
			onLoaded( (UserEntity) t);
		}
    }
