/*
 * Supplies GetChatStickers objects. get() resolves an AppDataSource from its provider on every
 * call and passes it, along with the held VipChatModule, to provideGetChatStickers. The factory
 * caches nothing, so each call runs the module method again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.vipchat.domain.GetChatStickers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VipChatModule_ProvideGetChatStickersFactory implements Factory<GetChatStickers> {
	@SuppressWarnings("NullableProblems")
	private final VipChatModule module;
	@SuppressWarnings("NullableProblems")
	private final Provider<AppDataSource> repoProvider;

	public VipChatModule_ProvideGetChatStickersFactory(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		this.module = module;
		this.repoProvider = repoProvider;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public GetChatStickers get() {
		return provideGetChatStickers(module, repoProvider.get());
	}

	public static VipChatModule_ProvideGetChatStickersFactory create(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		return new VipChatModule_ProvideGetChatStickersFactory(module, repoProvider);
	}

	public static GetChatStickers provideGetChatStickers(VipChatModule instance, AppDataSource repo) {
		// A null from the module method stops here with a NullPointerException instead of reaching
		// the code that injected GetChatStickers.
		return Preconditions.checkNotNullFromProvides(instance.provideGetChatStickers(repo));
	}
}
