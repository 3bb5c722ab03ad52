/*
 * Receives a resolved user for UserInfoRenderer.display and sets the target's content for the
 * original reference to the renderer's details node.
 */
package app.asset;

class UserInfoCallback implements ResultCallback {
		
		final ContentTarget callback;
		final UserReference user;
		final UserInfoRenderer renderer;

		UserInfoCallback(UserInfoRenderer renderer, ContentTarget callback, UserReference user) {
			this.renderer = renderer;
			this.callback = callback;
			this.user = user;
		}

        public void onLoaded(UserEntity item) {
        	this.callback.setContent(this.user,renderer.buildDetails(item));
        }

		@Override
		public void accept(Object t) {
			onLoaded( (UserEntity) t);
		}
    }
