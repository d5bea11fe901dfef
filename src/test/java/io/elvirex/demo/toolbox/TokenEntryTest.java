/*
 * Checks TokenEntry only through its public API: which user and IP an index selects, the fixed
 * token of the no-argument constructor, and how userFromToken and userFromToken2 read a token
 * back. Each test builds entries and compares getters or the parsed user against literal
 * expectations.
 */
package io.elvirex.demo.toolbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class TokenEntryTest {
	private static final String FIRST_USER_TOKEN = "ewoJZW1haWw6ICJtZW1iZXIxQG1haWwuZXhhbXBsZSIsCglzaWduYXR1cmU6ICJpY3VzaDk4emp2bDhqb205eGRubzI4OXVtZm96Mnk4bWl6aGYzaW1vemg4Z2ZvM204eTl6OGczaDlGTk0iCn0=";

	@Test
	void indexedTokenCarriesThatUsersEmailAndIp() {
		TokenEntry entry = new TokenEntry(3);
		assertEquals("member4@mail.example", entry.getUser());
		assertEquals("203.0.113.4", entry.getIp());
		assertEquals("member4@mail.example", TokenEntry.userFromToken(entry.getToken()));
		// Building the same index twice must give different tokens, so a token is not fixed per
		// index even though user and IP are.
		assertNotEquals(entry.getToken(), new TokenEntry(3).getToken());
	}

	@Test
	void defaultTokenIsTheFirstUsersFixedToken() {
		TokenEntry entry = new TokenEntry();
		assertEquals("member1@mail.example", entry.getUser());
		assertEquals(FIRST_USER_TOKEN, entry.getToken());
		// The no-argument entry sets no IP.
		assertNull(entry.getIp());
		assertEquals("member1@mail.example", TokenEntry.userFromToken(entry.getToken()));
	}

	@Test
	void userFromTokenReadsWithOrWithoutBearerAndReportsUnreadableTokens() {
		assertEquals("member1@mail.example", TokenEntry.userFromToken("Bearer " + FIRST_USER_TOKEN));
		assertEquals("member1@mail.example", TokenEntry.userFromToken(FIRST_USER_TOKEN));
		// An unreadable token yields a message with this prefix rather than an exception.
		assertTrue(TokenEntry.userFromToken("Bearer not*base64!").startsWith("cannot parse token "));
		// A body that decodes but has no email field also takes the failure path.
		String noEmail = Base64.getEncoder().encodeToString("{\n\tname: none\n}".getBytes());
		assertTrue(TokenEntry.userFromToken(noEmail).startsWith("cannot parse token "));
	}

	@Test
	void userFromToken2SkipsOneMoreLeadingCharacter() {
		String token = new TokenEntry(84).getToken();
		// Each expected user lacks its first letter, because userFromToken2 drops one more leading
		// character than userFromToken.
		assertEquals("ser.10@example.com", TokenEntry.userFromToken2(token));
		assertEquals("ember1@mail.example", TokenEntry.userFromToken2("Bearer " + FIRST_USER_TOKEN));
	}

	@Test
	void indexWrapsRoundTheListsAndNegativeMeansFirstUser() {
		TokenEntry wrapped = new TokenEntry(1200);
		assertEquals("member97@mail.example", wrapped.getUser());
		assertEquals("203.0.113.97", wrapped.getIp());
		assertEquals("member1@mail.example", new TokenEntry(1104).getUser());
		assertEquals("203.0.113.51", new TokenEntry(1050).getIp());
		// A negative index falls back to the first user and the first IP.
		TokenEntry negative = new TokenEntry(-5);
		assertEquals("member1@mail.example", negative.getUser());
		assertEquals("203.0.113.1", negative.getIp());
	}
}
