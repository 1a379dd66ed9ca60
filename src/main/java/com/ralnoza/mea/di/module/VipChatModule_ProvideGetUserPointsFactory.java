/*
 * Supplies GetUserPoints objects through VipChatModule. get() looks up the repository on each call
 * and delegates to the static provideGetUserPoints, which calls the module method and null-checks
 * its result. The provider passed in decides whether the same repository instance comes back each
 * time; this class does not.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VipChatModule_ProvideGetUserPointsFactory implements Factory<GetUserPoints> {
	@SuppressWarnings("NullableProblems")
	private final VipChatModule module;
	@SuppressWarnings("NullableProblems")
	private final Provider<AppDataSource> repoProvider;

	public VipChatModule_ProvideGetUserPointsFactory(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		this.module = module;
		this.repoProvider = repoProvider;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public GetUserPoints get() {
		return provideGetUserPoints(module, repoProvider.get());
	}

	public static VipChatModule_ProvideGetUserPointsFactory create(VipChatModule module,
			Provider<AppDataSource> repoProvider) {
		return new VipChatModule_ProvideGetUserPointsFactory(module, repoProvider);
	}

	public static GetUserPoints provideGetUserPoints(VipChatModule instance, AppDataSource repo) {
		// Throws NullPointerException when VipChatModule.provideGetUserPoints returns null.
		return Preconditions.checkNotNullFromProvides(instance.provideGetUserPoints(repo));
	}
}
