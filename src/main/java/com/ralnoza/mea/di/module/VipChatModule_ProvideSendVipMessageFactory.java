/*
 * Supplies SendVipMessage use cases for injection. Every get() fetches an AppDataSource and runs
 * VipChatModule.provideSendVipMessage with it, returning its non-null result. The static
 * provideSendVipMessage lets callers run the same provision directly with an already-resolved
 * repository, skipping the provider.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.vipchat.domain.SendVipMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VipChatModule_ProvideSendVipMessageFactory implements Factory<SendVipMessage> {
	@SuppressWarnings("NullableProblems")
	private final VipChatModule module;
	@SuppressWarnings("NullableProblems")
	private final Provider<AppDataSource> repoProvider;

	public VipChatModule_ProvideSendVipMessageFactory(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		this.module = module;
		this.repoProvider = repoProvider;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public SendVipMessage get() {
		return provideSendVipMessage(module, repoProvider.get());
	}

	public static VipChatModule_ProvideSendVipMessageFactory create(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		return new VipChatModule_ProvideSendVipMessageFactory(module, repoProvider);
	}

	public static SendVipMessage provideSendVipMessage(VipChatModule instance, AppDataSource repo) {
		// checkNotNullFromProvides turns a null from the module into a NullPointerException at
		// provision time.
		return Preconditions.checkNotNullFromProvides(instance.provideSendVipMessage(repo));
	}
}
